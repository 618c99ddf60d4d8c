/*
 * Connects ReceiptDialog's annotated fields and click handlers to the views of its layout, and
 * disconnects them in unbind. The constructor looks up each id in the source view and stores the
 * seven TextView and EditText references straight into the dialog's package-private fields. It
 * also wraps the two buttons' handlers in listeners that call back into the dialog. unbind nulls
 * every reference so the dialog and its views can be released, and it may run only once per
 * binding.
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

// Generated code from Butter Knife. Do not modify!
public class ReceiptDialog_ViewBinding implements Unbinder {
  private ReceiptDialog target;

  private View btnCancelDialogView;

  private View btnSaveQuantityView;

  @UiThread
  public ReceiptDialog_ViewBinding(ReceiptDialog target) {
    // With no source view given, the dialog's window decor view is searched, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptDialog_ViewBinding(final ReceiptDialog target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // the wrong type.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvQuantityAName = Utils.findRequiredViewAsType(source, R.id.tv_quantity_a_name, "field 'tvQuantityAName'", TextView.class);
    target.etQuantityA = Utils.findRequiredViewAsType(source, R.id.et_quantity_a, "field 'etQuantityA'", EditText.class);
    target.tvQuantityBName = Utils.findRequiredViewAsType(source, R.id.tv_quantity_b_name, "field 'tvQuantityBName'", TextView.class);
    target.etQuantityB = Utils.findRequiredViewAsType(source, R.id.et_quantity_b, "field 'etQuantityB'", EditText.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel_dialog, "method 'btnCancelDialogClick'");
    btnCancelDialogView = view;
    // The debouncing listener drops a click that arrives before the previous one has been reset,
    // so a quick double tap runs cancel or save once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelDialogClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_quantity, "method 'btnSaveQuantityClick'");
    btnSaveQuantityView = view;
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
    ReceiptDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.tvQuantityAName = null;
    target.etQuantityA = null;
    target.tvQuantityBName = null;
    target.etQuantityB = null;
    target.tvDiscount = null;
    target.etDiscount = null;

    // The button listeners are detached as well, since they hold the dialog as their target.
    btnCancelDialogView.setOnClickListener(null);
    btnCancelDialogView = null;
    btnSaveQuantityView.setOnClickListener(null);
    btnSaveQuantityView = null;
  }
}
