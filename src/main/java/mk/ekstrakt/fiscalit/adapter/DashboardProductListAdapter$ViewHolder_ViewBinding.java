/*
 * Butter Knife binding for one dashboard row holder: the constructor copies the row's three views
 * into the holder's fields, and unbind drops those references and its own link to the holder, so
 * it may run only once.
 */
package mk.ekstrakt.fiscalit.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

/**
 * Looks up the three row views by id when a holder is built, and nulls them on unbind.
 */
public class DashboardProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DashboardProductListAdapter.ViewHolder target;

  @UiThread
  public DashboardProductListAdapter$ViewHolder_ViewBinding(DashboardProductListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id or the view is not of the given
    // class. The quoted text only names the field in that error.
    target.rlProductRow = Utils.findRequiredViewAsType(source, R.id.rl_product_row, "field 'rlProductRow'", RelativeLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardProductListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlProductRow = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
  }
}
