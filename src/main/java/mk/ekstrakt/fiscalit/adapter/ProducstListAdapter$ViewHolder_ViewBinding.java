package mk.ekstrakt.fiscalit.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

/**
 * Fills the holder's fields from the row view; a missing id or a view of another type fails at
 * bind time.
 */
public class ProducstListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProducstListAdapter.ViewHolder target;

  @UiThread
  public ProducstListAdapter$ViewHolder_ViewBinding(ProducstListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llProductRow = Utils.findRequiredViewAsType(source, R.id.ll_product_row, "field 'llProductRow'", LinearLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProducstListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llProductRow = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
  }
}
