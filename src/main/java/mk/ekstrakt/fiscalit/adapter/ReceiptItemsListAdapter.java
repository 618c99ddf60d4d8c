/*
 * Lists the items of one receipt in a RecyclerView, each row showing the product name, the
 * quantity times the discounted price, and the line total, and passes a tapped item to an optional
 * listener. The list comes from the constructor and is kept by reference, so getItemCount and
 * every bind read its current contents once the adapter is notified.
 */
package mk.ekstrakt.fiscalit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.model.ReceiptItem;
import mk.ekstrakt.fiscalit.util.Util;

public class ReceiptItemsListAdapter extends RecyclerView.Adapter<ReceiptItemsListAdapter.ViewHolder> {

	private Context context;
	private List<ReceiptItem> receiptItems;
	private ReceiptListItemClickListener receiptListItemClickListener;

	public ReceiptItemsListAdapter(Context context, List<ReceiptItem> receiptItems) {
		this.context = context;
		this.receiptItems = receiptItems;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.receipt_products_list_row, parent, false);

		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		final ReceiptItem receiptItem = receiptItems.get(position);

		holder.tvProductName.setText(receiptItem.getProduct().getName());
		// Joins the two formatted numbers with " x "; for example, quantity 2 and discounted price
		// 50 give bdf(2) + " x " + bdf(50), while the total beside them comes from the item's own
		// getTotal rather than being computed here.
		holder.tvAmountPrice.setText(Util.bdf.format(receiptItem.getQuantity()) + " x " + Util.bdf.format(receiptItem.getPriceWithDiscount()));
		holder.tvPriceTotal.setText(Util.bdf.format(receiptItem.getTotal()));
		// Each bind installs a fresh listener that captures this row's item, so a recycled row
		// reports the item it now shows; the listener field is read only when the row is tapped.
		holder.rlProductRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (receiptListItemClickListener != null) {
					receiptListItemClickListener.onItemClick(receiptItem);
				}
			}
		});
	}

	public void setReceiptListItemClickListener(ReceiptListItemClickListener receiptListItemClickListener) {
		this.receiptListItemClickListener = receiptListItemClickListener;
	}

	@Override
	public int getItemCount() {
		return receiptItems.size();
	}

	public interface ReceiptListItemClickListener {
		void onItemClick(ReceiptItem receiptItem);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.rl_product_row)
		RelativeLayout rlProductRow;
		@BindView(R.id.tv_product_name)
		TextView tvProductName;
		@BindView(R.id.tv_amount_price)
		TextView tvAmountPrice;
		@BindView(R.id.tv_price_total)
		TextView tvPriceTotal;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}


}
