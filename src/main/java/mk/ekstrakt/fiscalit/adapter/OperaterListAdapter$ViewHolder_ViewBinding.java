/*
 * Fills the name text and row layout fields of an OperaterListAdapter row holder from the inflated
 * row, and nulls them on unbind.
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

public class OperaterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OperaterListAdapter.ViewHolder target;

  @UiThread
  public OperaterListAdapter$ViewHolder_ViewBinding(OperaterListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time when the id is absent from the row or the view has another
    // type; the quoted field name appears in that error.
    target.llOperaterRow = Utils.findRequiredViewAsType(source, R.id.ll_operater_row, "field 'llOperaterRow'", LinearLayout.class);
    target.tvOperaterName = Utils.findRequiredViewAsType(source, R.id.tv_operater_name, "field 'tvOperaterName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperaterListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOperaterRow = null;
    target.tvOperaterName = null;
  }
}
