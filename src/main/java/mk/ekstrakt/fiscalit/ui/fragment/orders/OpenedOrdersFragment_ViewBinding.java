/*
 * Connects OpenedOrdersFragment to its inflated view. The constructor fills rvOpenedOrders, and
 * unbind clears it again; unbind may run only once per binding.
 */
package mk.ekstrakt.fiscalit.ui.fragment.orders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class OpenedOrdersFragment_ViewBinding implements Unbinder {
  private OpenedOrdersFragment target;

  @UiThread
  public OpenedOrdersFragment_ViewBinding(OpenedOrdersFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field if rv_opened_orders is missing or is not a
    // RecyclerView.
    target.rvOpenedOrders = Utils.findRequiredViewAsType(source, R.id.rv_opened_orders, "field 'rvOpenedOrders'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenedOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOpenedOrders = null;
  }
}
