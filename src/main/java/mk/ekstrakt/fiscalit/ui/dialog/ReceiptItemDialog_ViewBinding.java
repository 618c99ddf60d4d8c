/*
 * Connects a ReceiptItemDialog to its layout by assigning its eight view fields and routing the
 * cancel, delete and save buttons to the dialog's click methods. The button views are kept in
 * fields so unbind can remove their listeners. After unbind the dialog's view fields are null, and
 * a second unbind throws.
 */
package mk.ekstrakt.fiscalit.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class ReceiptItemDialog_ViewBinding implements Unbinder {
  private ReceiptItemDialog target;

  /**
   * These three button views are held only so unbind can detach their click listeners.
   */
  private View btnCancelDialog;

  private View btnDeleteStavka;

  private View btnSaveQuantity;

  @UiThread
  public ReceiptItemDialog_ViewBinding(ReceiptItemDialog target) {
    // Defaults the search root to the decor view, which contains the layout set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptItemDialog_ViewBinding(final ReceiptItemDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or of another type; the quoted text names the field
    // in that error.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvQuantityAName = Utils.findRequiredViewAsType(source, R.id.tv_quantity_a_name, "field 'tvQuantityAName'", TextView.class);
    target.etQuantityA = Utils.findRequiredViewAsType(source, R.id.et_quantity_a, "field 'etQuantityA'", EditText.class);
    target.tvQuantityBName = Utils.findRequiredViewAsType(source, R.id.tv_quantity_b_name, "field 'tvQuantityBName'", TextView.class);
    target.etQuantityB = Utils.findRequiredViewAsType(source, R.id.et_quantity_b, "field 'etQuantityB'", EditText.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
    target.etReceiptItemPrice = Utils.findRequiredViewAsType(source, R.id.et_receipt_item_price, "field 'etReceiptItemPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_dialog, "method 'btnCancelDialogClick'");
    btnCancelDialog = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step posted to the main
    // thread has run, so taps landing together call the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelDialogClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_stavka, "method 'btnDeleteStavkaClick'");
    btnDeleteStavka = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDeleteStavkaClick();
      }
    });
    // Save uses the same debouncing, which keeps one burst of taps from applying the edit and
    // notifying the listener twice.
    view = Utils.findRequiredView(source, R.id.btn_save_quantity, "method 'btnSaveQuantityClick'");
    btnSaveQuantity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveQuantityClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptItemDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.tvQuantityAName = null;
    target.etQuantityA = null;
    target.tvQuantityBName = null;
    target.etQuantityB = null;
    target.tvDiscount = null;
    target.etDiscount = null;
    target.etReceiptItemPrice = null;

    // Removing the listeners keeps a later click from calling a handler on a dialog whose view
    // fields are now null.
    btnCancelDialog.setOnClickListener(null);
    btnCancelDialog = null;
    btnDeleteStavka.setOnClickListener(null);
    btnDeleteStavka = null;
    btnSaveQuantity.setOnClickListener(null);
    btnSaveQuantity = null;
  }
}
