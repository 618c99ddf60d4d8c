/*
 * Binds ProductGroupFragment to its layout. The constructor fills the name, id label and
 * delete-button fields and points the delete and save buttons at the fragment's click methods
 * through debouncing listeners. Both button views are kept here so that unbind can detach their
 * listeners. unbind clears the fragment's fields and accepts only one call.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class ProductGroupFragment_ViewBinding implements Unbinder {
  private ProductGroupFragment target;

  private View btnDeleteProductGroupView;

  private View btnSaveProductGroupView;

  @UiThread
  public ProductGroupFragment_ViewBinding(final ProductGroupFragment target, View source) {
    this.target = target;

    View view;
    target.etProductGroupName = Utils.findRequiredViewAsType(source, R.id.et_product_group_name, "field 'etProductGroupName'", EditText.class);
    // Each required lookup throws, with the quoted description, if the id is missing or the view
    // type differs, so layout mismatches surface while binding.
    target.etProductGroupID = Utils.findRequiredViewAsType(source, R.id.et_product_group_id, "field 'etProductGroupID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_product_group, "field 'btnDeleteProductGroup' and method 'btnDeleteProductGroupClick'");
    target.btnDeleteProductGroup = Utils.castView(view, R.id.btn_delete_product_group, "field 'btnDeleteProductGroup'", Button.class);
    btnDeleteProductGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDeleteProductGroupClick();
      }
    });
    // Save has no fragment field, so only this binding holds the view, for use in unbind.
    view = Utils.findRequiredView(source, R.id.btn_save_product_group, "method 'btnSaveProductGroupClick'");
    btnSaveProductGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveProductGroupClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductGroupFragment target = this.target;
    // target is nulled first, so a repeated unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etProductGroupName = null;
    target.etProductGroupID = null;
    target.btnDeleteProductGroup = null;

    // Dropping the listeners releases the anonymous classes that capture the fragment.
    btnDeleteProductGroupView.setOnClickListener(null);
    btnDeleteProductGroupView = null;
    btnSaveProductGroupView.setOnClickListener(null);
    btnSaveProductGroupView = null;
  }
}
