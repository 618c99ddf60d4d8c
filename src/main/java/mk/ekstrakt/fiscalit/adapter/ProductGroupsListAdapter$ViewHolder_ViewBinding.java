/*
 * Looks up the name text and row layout of a ProductGroupsListAdapter row holder in the inflated
 * row and stores them in the holder; unbind sets both back to null.
 */
package mk.ekstrakt.fiscalit.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class ProductGroupsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductGroupsListAdapter.ViewHolder target;

  @UiThread
  public ProductGroupsListAdapter$ViewHolder_ViewBinding(ProductGroupsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws at bind time if the row lacks this id or the view is not of the given
    // type, naming the field from the quoted text.
    target.llProductGroupRow = Utils.findRequiredViewAsType(source, R.id.ll_product_group_row, "field 'llProductGroupRow'", LinearLayout.class);
    target.tvProductGroupName = Utils.findRequiredViewAsType(source, R.id.tv_product_group_name, "field 'tvProductGroupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductGroupsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.llProductGroupRow = null;
    target.tvProductGroupName = null;
  }
}
