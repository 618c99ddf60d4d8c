/*
 * Wires DashboardFragment's RecyclerView and product-items button into its fields, and sends
 * clicks on the two buttons to btnProductItemsClick and btnReceiptClick. The fragment's root view
 * is the lookup source, and unbind clears the fields and listeners, once only.
 */
package mk.ekstrakt.fiscalit.ui.fragment.dashboard;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

// Generated code from Butter Knife. Do not modify!
public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  private View btnProductItemsView;

  private View btnReceiptView;

  @UiThread
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    target.lvDashboardProducts = Utils.findRequiredViewAsType(source, R.id.lv_dashboard_products, "field 'lvDashboardProducts'", RecyclerView.class);
    View view;
    // btn_product_items is found once and serves as both the field and the click source, so the
    // cast below checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_product_items, "field 'btnProductItems' and method 'btnProductItemsClick'");
    target.btnProductItems = Utils.castView(view, R.id.btn_product_items, "field 'btnProductItems'", Button.class);
    btnProductItemsView = view;
    // Debounced so a fast double tap opens only one quantity dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnProductItemsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_receipt, "method 'btnReceiptClick'");
    btnReceiptView = view;
    // Debounced as well, so one double tap does not add ReceiptFragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnReceiptClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDashboardProducts = null;
    target.btnProductItems = null;

    btnProductItemsView.setOnClickListener(null);
    btnProductItemsView = null;
    btnReceiptView.setOnClickListener(null);
    btnReceiptView = null;
  }
}
