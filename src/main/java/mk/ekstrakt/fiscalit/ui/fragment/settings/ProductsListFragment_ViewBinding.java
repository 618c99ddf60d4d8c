/*
 * Binds ProductsListFragment's RecyclerView field from the layout and clears it on unbind. There
 * are no click handlers to wire, and a second unbind throws IllegalStateException.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class ProductsListFragment_ViewBinding implements Unbinder {
  private ProductsListFragment target;

  @UiThread
  public ProductsListFragment_ViewBinding(ProductsListFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view there is not a RecyclerView.
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProducts = null;
  }
}
