/*
 * Fills the four view fields of a receipt preview row holder by looking each up by id in the row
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

public class ReceiptPreviewListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiptPreviewListAdapter.ViewHolder target;

  @UiThread
  public ReceiptPreviewListAdapter$ViewHolder_ViewBinding(ReceiptPreviewListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from the row or
    // the view has another type.
    target.rlReceiptPreviewRow = Utils.findRequiredViewAsType(source, R.id.rl_receipt_preview_row, "field 'rlReceiptPreviewRow'", RelativeLayout.class);
    target.tvReceiptName = Utils.findRequiredViewAsType(source, R.id.tv_receipt_name, "field 'tvReceiptName'", TextView.class);
    target.tvReceiptDate = Utils.findRequiredViewAsType(source, R.id.tv_receipt_date, "field 'tvReceiptDate'", TextView.class);
    target.tvReceiptPrice = Utils.findRequiredViewAsType(source, R.id.tv_receipt_price, "field 'tvReceiptPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptPreviewListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail at the check above.
    this.target = null;

    // Nulling all four fields drops the holder's references to the row views.
    target.rlReceiptPreviewRow = null;
    target.tvReceiptName = null;
    target.tvReceiptDate = null;
    target.tvReceiptPrice = null;
  }
}
