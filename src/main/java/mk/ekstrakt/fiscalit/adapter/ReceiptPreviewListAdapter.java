/*
 * Lists receipts in a RecyclerView, each row showing a slash-joined receipt number, the formatted
 * date and the formatted total, and passes a tapped receipt to an optional listener. The
 * fiscalMode setting is read through Settings on every bind, so a change to it affects rows as
 * they are next bound. setReceipts swaps the list reference without refreshing the rows.
 */
package mk.ekstrakt.fiscalit.adapter;

import android.content.Context;
import android.graphics.Color;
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
import mk.ekstrakt.fiscalit.model.Receipt;
import mk.ekstrakt.fiscalit.service.Settings;
import mk.ekstrakt.fiscalit.util.Util;

public class ReceiptPreviewListAdapter extends RecyclerView.Adapter<ReceiptPreviewListAdapter.ViewHolder> {

	private Context context;
	private List<Receipt> receipts;
	private ReceiptRowClickListener receiptRowClickListener;

	public ReceiptPreviewListAdapter(Context context, List<Receipt> receipts) {
		this.context = context;
		this.receipts = receipts;
	}

	/**
	 * Replaces the list reference only; the caller must notify the adapter so the rows redraw with
	 * the new receipts.
	 */
	public void setReceipts(List<Receipt> receipts) {
		this.receipts = receipts;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.receipt_preview_list_row, parent, false);

		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		final Receipt receipt = receipts.get(position);

		// Builds the title from three receipt values separated by slashes; for example, broj 12,
		// store unit 3 and store unit number 1 give "12/3/1".
		holder.tvReceiptName.setText(receipt.getBroj() + "/" + receipt.getStoreUnit() + "/" + receipt.getStoreUnitNumber());
		holder.tvReceiptDate.setText(Util.sdfTime.format(receipt.getDate()));
		holder.tvReceiptPrice.setText(Util.bdf.format(receipt.getTotal()));

		// The title turns red only when the fiscalMode setting is on and this receipt is not
		// fiscalized; otherwise a reused row gets the price's colour back.
		if (Settings.getBool("fiscalMode") && !receipt.isFiscalized()) {
			holder.tvReceiptName.setTextColor(Color.RED);
		} else {
			holder.tvReceiptName.setTextColor(holder.tvReceiptPrice.getTextColors());
		}

		// The listener captures the receipt bound here, so a reused row reports its current
		// receipt; the field is read at click time.
		holder.rlReceiptPreviewRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (receiptRowClickListener != null) {
					receiptRowClickListener.onClick(receipt);
				}
			}
		});
	}

	public void setReceiptRowClickListener(ReceiptRowClickListener receiptRowClickListener) {
		this.receiptRowClickListener = receiptRowClickListener;
	}

	@Override
	public int getItemCount() {
		// Reads the size of the current list, so the count follows the latest setReceipts call.
		return receipts.size();
	}

	public interface ReceiptRowClickListener {
		void onClick(Receipt receipt);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.rl_receipt_preview_row)
		RelativeLayout rlReceiptPreviewRow;
		@BindView(R.id.tv_receipt_name)
		TextView tvReceiptName;
		@BindView(R.id.tv_receipt_date)
		TextView tvReceiptDate;
		@BindView(R.id.tv_receipt_price)
		TextView tvReceiptPrice;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
