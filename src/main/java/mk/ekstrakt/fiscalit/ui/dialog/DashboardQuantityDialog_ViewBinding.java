/*
 * Connects DashboardQuantityDialog to its layout by filling its seven view fields by id from the
 * window's decor view or a given root. It also wires the cancel and save buttons to
 * btnCancelDialogClick and btnSaveQuantityClick. The button views are kept so unbind can detach
 * their listeners. unbind nulls every field and listener and throws IllegalStateException if
 * called twice.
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

public class DashboardQuantityDialog_ViewBinding implements Unbinder {
  private DashboardQuantityDialog target;

  /**
   * Cancel button, kept so unbind can remove its click listener.
   */
  private View view7f09002c;

  /**
   * Save button, kept for the same reason.
   */
  private View view7f090046;

  @UiThread
  public DashboardQuantityDialog_ViewBinding(DashboardQuantityDialog target) {
    // Uses the dialog window's decor view as root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardQuantityDialog_ViewBinding(final DashboardQuantityDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that message.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvQuantityAName = Utils.findRequiredViewAsType(source, R.id.tv_quantity_a_name, "field 'tvQuantityAName'", TextView.class);
    target.etQuantityA = Utils.findRequiredViewAsType(source, R.id.et_quantity_a, "field 'etQuantityA'", EditText.class);
    target.tvQuantityBName = Utils.findRequiredViewAsType(source, R.id.tv_quantity_b_name, "field 'tvQuantityBName'", TextView.class);
    target.etQuantityB = Utils.findRequiredViewAsType(source, R.id.et_quantity_b, "field 'etQuantityB'", EditText.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel_dialog, "method 'btnCancelDialogClick'");
    view7f09002c = view;
    // The debouncing listener drops a rapid repeated click, so one quick double tap runs cancel or
    // save only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelDialogClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_quantity, "method 'btnSaveQuantityClick'");
    view7f090046 = view;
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
    DashboardQuantityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields and listeners are cleared so the views no longer refer to the dialog.
    target.tvDescription = null;
    target.tvQuantityAName = null;
    target.etQuantityA = null;
    target.tvQuantityBName = null;
    target.etQuantityB = null;
    target.tvDiscount = null;
    target.etDiscount = null;

    view7f09002c.setOnClickListener(null);
    view7f09002c = null;
    view7f090046.setOnClickListener(null);
    view7f090046 = null;
  }
}
