/*
 * Fills the four view fields of a receipt item row holder by looking each up by id in the row
 * view, and clears them again on unbind; ButterKnife.bind in the holder's constructor creates this
 * binding.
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

public class ReceiptItemsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiptItemsListAdapter.ViewHolder target;

  @UiThread
  public ReceiptItemsListAdapter$ViewHolder_ViewBinding(ReceiptItemsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from the row or
    // the view has another type.
    target.rlProductRow = Utils.findRequiredViewAsType(source, R.id.rl_product_row, "field 'rlProductRow'", RelativeLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvAmountPrice = Utils.findRequiredViewAsType(source, R.id.tv_amount_price, "field 'tvAmountPrice'", TextView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptItemsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail at the check above.
    this.target = null;

    // Nulling all four fields drops the holder's references to the row views.
    target.rlProductRow = null;
    target.tvProductName = null;
    target.tvAmountPrice = null;
    target.tvPriceTotal = null;
  }
}
