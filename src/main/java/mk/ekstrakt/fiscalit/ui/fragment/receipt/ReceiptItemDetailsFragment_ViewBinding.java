/*
 * Connects ReceiptItemDetailsFragment to its inflated view. The constructor fills the three label
 * fields and wires the amount row, discount row, delete and save buttons to the fragment's
 * handlers; unbind clears fields and listeners, once.
 */
package mk.ekstrakt.fiscalit.ui.fragment.receipt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class ReceiptItemDetailsFragment_ViewBinding implements Unbinder {
  private ReceiptItemDetailsFragment target;

  /**
   * These four views have no fragment field. They are kept so unbind can detach their listeners.
   */
  private View rlAmountView;
  private View rlDiscountView;
  private View btnDeleteView;
  private View btnSaveView;

  @UiThread
  public ReceiptItemDetailsFragment_ViewBinding(final ReceiptItemDetailsFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not a
    // TextView.
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvAmont = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmont'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    // The description names only the method, since rl_amount is bound for clicks alone. It appears
    // in the exception if the view is missing.
    View view = Utils.findRequiredView(source, R.id.rl_amount, "method 'amountClick'");
    rlAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.amountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_discount, "method 'discountClick'");
    rlDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.discountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'btnDeleteClick'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'btnSaveClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptItemDetailsFragment target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductTitle = null;
    target.tvAmont = null;
    target.tvDiscount = null;

    // Detaching each listener stops the four views from keeping the fragment reachable.
    rlAmountView.setOnClickListener(null);
    rlAmountView = null;
    rlDiscountView.setOnClickListener(null);
    rlDiscountView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
