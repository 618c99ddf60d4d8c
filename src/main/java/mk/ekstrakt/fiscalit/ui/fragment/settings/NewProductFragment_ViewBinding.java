/*
 * Connects NewProductFragment's annotated fields and click handlers to views in its inflated
 * layout, and undoes that on unbind. The constructor looks up each required view by id, assigns
 * the two text fields, the delete button and the spinner to the fragment, and attaches debouncing
 * listeners that call the two click handlers. unbind may run once: it nulls the fragment's fields
 * and detaches both listeners.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class NewProductFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. It also serves as the guard against unbinding twice.
   */
  private NewProductFragment target;

  private View btnDeleteProductView;

  /**
   * Holds the save button, which has no field on the fragment. It is kept only so unbind can
   * remove its listener.
   */
  private View btnSaveProductView;

  @UiThread
  public NewProductFragment_ViewBinding(final NewProductFragment target, View source) {
    this.target = target;

    target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
    target.etProductPrice = Utils.findRequiredViewAsType(source, R.id.et_product_price, "field 'etProductPrice'", EditText.class);
    View view;
    // The description names both the field and the handler, and it appears in the exception thrown
    // when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btn_delete_product, "field 'btnDeleteProduct' and method 'btnDeleteProductClick'");
    target.btnDeleteProduct = Utils.castView(view, R.id.btn_delete_product, "field 'btnDeleteProduct'", Button.class);
    btnDeleteProductView = view;
    // A DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDeleteProductClick();
      }
    });
    target.spinnerTaxGroups = Utils.findRequiredViewAsType(source, R.id.spinner_tax_groups, "field 'spinnerTaxGroups'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_save_product, "method 'btnSaveProductClick'");
    btnSaveProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveProductClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is nulled, so the fragment's fields can still be
    // cleared afterwards.
    NewProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etProductName = null;
    target.etProductPrice = null;
    target.btnDeleteProduct = null;
    target.spinnerTaxGroups = null;

    btnDeleteProductView.setOnClickListener(null);
    btnDeleteProductView = null;
    btnSaveProductView.setOnClickListener(null);
    btnSaveProductView = null;
  }
}
