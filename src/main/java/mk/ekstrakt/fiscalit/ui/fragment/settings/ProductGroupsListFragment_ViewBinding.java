/*
 * Binds ProductGroupsListFragment to its layout. It sets the RecyclerView field and sends clicks
 * on the add button to onBtnAddProductGroupClick through a debouncing listener. The add button is
 * kept only for unbind, which clears the field, removes the listener and refuses a second call.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class ProductGroupsListFragment_ViewBinding implements Unbinder {
  private ProductGroupsListFragment target;

  private View btnAddProductGroupView;

  @UiThread
  public ProductGroupsListFragment_ViewBinding(final ProductGroupsListFragment target, View source) {
    this.target = target;

    View view;
    target.rvProductGroups = Utils.findRequiredViewAsType(source, R.id.rv_product_groups, "field 'rvProductGroups'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_product_group, "method 'onBtnAddProductGroupClick'");
    btnAddProductGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAddProductGroupClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductGroupsListFragment target = this.target;
    // Since target is set to null just below, calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProductGroups = null;

    // Removing the listener drops the anonymous class that holds the fragment.
    btnAddProductGroupView.setOnClickListener(null);
    btnAddProductGroupView = null;
  }
}
