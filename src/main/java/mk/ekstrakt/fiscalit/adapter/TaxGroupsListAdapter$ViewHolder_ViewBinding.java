/*
 * Binds the name text and row layout of a TaxGroupsListAdapter row holder to views found in the
 * inflated row, and releases them on unbind.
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

public class TaxGroupsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaxGroupsListAdapter.ViewHolder target;

  @UiThread
  public TaxGroupsListAdapter$ViewHolder_ViewBinding(TaxGroupsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time when the id is not in the row or the view's type differs; the quoted
    // field name is used in the resulting error.
    target.llTaxGroupRow = Utils.findRequiredViewAsType(source, R.id.ll_tax_group_row, "field 'llTaxGroupRow'", LinearLayout.class);
    target.tvTaxGroupName = Utils.findRequiredViewAsType(source, R.id.tv_tax_group_name, "field 'tvTaxGroupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxGroupsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes a repeated unbind throw.
    this.target = null;

    target.llTaxGroupRow = null;
    target.tvTaxGroupName = null;
  }
}
