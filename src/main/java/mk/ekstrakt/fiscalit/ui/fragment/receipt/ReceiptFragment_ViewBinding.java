/*
 * Connects ReceiptFragment to its inflated view. The constructor fills the list, total, spinner
 * and two button fields and wires three buttons to the fragment's click handlers; unbind undoes
 * all of it and may run only once.
 */
package mk.ekstrakt.fiscalit.ui.fragment.receipt;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class ReceiptFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second unbind finds null and throws.
   */
  private ReceiptFragment target;

  /**
   * Kept only so unbind can remove the click listeners. btn_print_receipt has no fragment field,
   * only this view.
   */
  private View stornoView;
  private View fiskalizirajView;
  private View printReceiptView;

  @UiThread
  public ReceiptFragment_ViewBinding(final ReceiptFragment target, View source) {
    this.target = target;

    target.rvReceiptList = Utils.findRequiredViewAsType(source, R.id.rv_receipt_list, "field 'rvReceiptList'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.spinnerPaymentType = Utils.findRequiredViewAsType(source, R.id.spinner_payment_type, "field 'spinnerPaymentType'", Spinner.class);
    // One lookup serves both the btnStorno field and its click listener. castView fails if the
    // view is not a Button.
    View view = Utils.findRequiredView(source, R.id.btn_storno, "field 'btnStorno' and method 'onStornoCllick'");
    target.btnStorno = Utils.castView(view, R.id.btn_storno, "field 'btnStorno'", Button.class);
    stornoView = view;
    // DebouncingOnClickListener drops a quick repeat click, so a double tap does not start the
    // storno tasks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStornoCllick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fiskaliziraj, "field 'btnFiskaliziraj' and method 'onFiskalizirajCllick'");
    target.btnFiskaliziraj = Utils.castView(view, R.id.btn_fiskaliziraj, "field 'btnFiskaliziraj'", Button.class);
    fiskalizirajView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiskalizirajCllick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print_receipt, "method 'onPrintReceiptClick'");
    printReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrintReceiptClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReceiptList = null;
    target.tvTotal = null;
    target.spinnerPaymentType = null;
    target.btnStorno = null;
    target.btnFiskaliziraj = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbind.
    stornoView.setOnClickListener(null);
    stornoView = null;
    fiskalizirajView.setOnClickListener(null);
    fiskalizirajView = null;
    printReceiptView.setOnClickListener(null);
    printReceiptView = null;
  }
}
