/*
 * Created by ButterKnife.bind in DashboardProductGroupFragment, it looks up the RecyclerView by id
 * and stores it in the fragment's field. unbind clears that field and can run only once.
 */
package mk.ekstrakt.fiscalit.ui.fragment.dashboard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class DashboardProductGroupFragment_ViewBinding implements Unbinder {
  private DashboardProductGroupFragment target;

  @UiThread
  public DashboardProductGroupFragment_ViewBinding(DashboardProductGroupFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view is not a RecyclerView.
    target.lvDashboardProducts = Utils.findRequiredViewAsType(source, R.id.lv_dashboard_products, "field 'lvDashboardProducts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardProductGroupFragment target = this.target;
    // A second unbind finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDashboardProducts = null;
  }
}
