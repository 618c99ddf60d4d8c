/*
 * Connects a TaxGroupsListFragment to its layout: it stores the RecyclerView in the fragment's
 * field and makes taps on the add button call onBtnAddTaxGroupClick. unbind clears the field and
 * the listener, and it throws if called twice.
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

public class TaxGroupsListFragment_ViewBinding implements Unbinder {
  private TaxGroupsListFragment target;

  private View btnAddTaxGroupView;

  @UiThread
  public TaxGroupsListFragment_ViewBinding(final TaxGroupsListFragment target, View source) {
    this.target = target;

    View view;
    target.rvTaxGroups = Utils.findRequiredViewAsType(source, R.id.rv_tax_groups, "field 'rvTaxGroups'", RecyclerView.class);
    // The add button has a handler but no field on the fragment, so this binding keeps the only
    // reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.btn_add_tax_group, "method 'onBtnAddTaxGroupClick'");
    btnAddTaxGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAddTaxGroupClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxGroupsListFragment target = this.target;
    // A second unbind call throws instead of reaching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTaxGroups = null;

    // Removing the listener drops the captured fragment reference held by the button.
    btnAddTaxGroupView.setOnClickListener(null);
    btnAddTaxGroupView = null;
  }
}
