/*
 * Lets the user edit one ReceiptItem's quantities or its discount in a dialog, and hands the
 * edited item back through ReceiptDialogClickListener. The constructors store the item and the
 * editingAmount mode. onCreate binds the views and fills them from the item and Settings. The save
 * button parses the fields, writes them into the same item and calls onOkClick before closing. The
 * listener must be set before save is pressed, since btnSaveQuantityClick calls it without a
 * check.
 */
package mk.ekstrakt.fiscalit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.math.BigDecimal;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.model.ReceiptItem;
import mk.ekstrakt.fiscalit.service.Settings;
import mk.ekstrakt.fiscalit.ui.activity.MainActivity;
import mk.ekstrakt.fiscalit.util.Util;

public class ReceiptDialog extends Dialog {

	@BindView(R.id.tv_description)
    TextView tvDescription;
	@BindView(R.id.tv_quantity_a_name)
	TextView tvQuantityAName;
	@BindView(R.id.et_quantity_a)
	EditText etQuantityA;
	@BindView(R.id.tv_quantity_b_name)
	TextView tvQuantityBName;
	@BindView(R.id.et_quantity_b)
	EditText etQuantityB;
	@BindView(R.id.tv_discount)
	TextView tvDiscount;
	@BindView(R.id.et_discount)
	EditText etDiscount;

	/**
	 * This object is shared with the caller: save writes the parsed values into it, and onOkClick
	 * receives this same instance.
	 */
	private ReceiptItem receiptItem;
	private ReceiptDialogClickListener receiptDialogClickListener;

	/**
	 * True shows the quantity fields and hides the discount; false shows only the discount.
	 */
	private boolean editingAmount = false;

	@OnClick(R.id.btn_cancel_dialog)
	public void btnCancelDialogClick() {
		cancel();
	}

	@OnClick(R.id.btn_save_quantity)
	public void btnSaveQuantityClick() {
		// All three fields are parsed before any setter runs, so text BigDecimal rejects shows an
		// alert and keeps the dialog open before receiptItem changes. Hidden fields still hold the
		// values formatted in onCreate.
		BigDecimal quantityA, quantityB, discount;
		try {
			quantityA = new BigDecimal(etQuantityA.getText().toString());
			quantityB = new BigDecimal(etQuantityB.getText().toString());

			discount = new BigDecimal(etDiscount.getText().toString());
		} catch (NumberFormatException e) {
			Util.showAlert(getContext(), "Greška", "Molimo unesite ispravan broj!");
			return;
		}

		receiptItem.setQuantityA(quantityA);
		receiptItem.setQuantityB(quantityB);

		receiptItem.setDiscount(discount);

		receiptDialogClickListener.onOkClick(receiptItem);
		// cancel closes the dialog after the listener has run. With a cancel listener passed to
		// the protected constructor, that listener fires on a successful save too.
		cancel();
	}

	public void setReceiptDialogClickListener(ReceiptDialogClickListener receiptDialogClickListener) {
		this.receiptDialogClickListener = receiptDialogClickListener;
	}

	public ReceiptDialog(@NonNull Context context, ReceiptItem receiptItem, boolean editingAmount) {
		super(context);
		// Only a MainActivity context becomes the owner activity; any other context leaves the
		// owner unset.
		if(context instanceof MainActivity) {
			this.setOwnerActivity((MainActivity)context);
		}

		this.receiptItem = receiptItem;
		this.editingAmount = editingAmount;
	}

	public ReceiptDialog(@NonNull Context context, int themeResId, ReceiptItem receiptItem,
						 boolean editingAmount) {
		super(context, themeResId);

		this.receiptItem = receiptItem;
		this.editingAmount = editingAmount;
	}

	protected ReceiptDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener,
							ReceiptItem receiptItem, boolean editingAmount) {
		super(context, cancelable, cancelListener);

		this.receiptItem = receiptItem;
		this.editingAmount = editingAmount;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before ButterKnife.bind, which looks the bound ids up in
		// the dialog's window.
		setContentView(R.layout.dialog_dashboard_quantity);

		ButterKnife.bind(this);

		tvDescription.setText(receiptItem.getProduct().getName());
		tvQuantityAName.setText(Settings.get("quantityAName"));
		tvQuantityBName.setText(Settings.get("quantityBName"));

		etQuantityA.setText(Util.bdf.format(receiptItem.getQuantityA()));
		etQuantityB.setText(Util.bdf.format(receiptItem.getQuantityB()));
		etDiscount.setText(Util.bdfo.format(receiptItem.getDiscount()));

		// With the axb setting off, the B quantity and both quantity labels are hidden, leaving a
		// lone A field. This runs before the mode check below, which may hide more.
		if(!Settings.getBool("axb")) {
			tvQuantityAName.setVisibility(View.GONE);
			tvQuantityBName.setVisibility(View.GONE);
			etQuantityB.setVisibility(View.GONE);
		}

		// Example: axb on and editingAmount false hides all four quantity views, so only the
		// description and discount show. axb off and editingAmount true leaves the description and
		// etQuantityA.
		if(editingAmount) {
			tvDiscount.setVisibility(View.GONE);
			etDiscount.setVisibility(View.GONE);
			etQuantityA.requestFocus();
		} else {
			tvQuantityAName.setVisibility(View.GONE);
			etQuantityA.setVisibility(View.GONE);
			tvQuantityBName.setVisibility(View.GONE);
			etQuantityB.setVisibility(View.GONE);
			etDiscount.requestFocus();
		}

		// Paints the decor view transparent so only the layout's own background shows around the
		// dialog.
		if(getWindow() != null) {
			if(getWindow().getDecorView() != null) {
				getWindow().getDecorView().setBackgroundColor(
						getContext().getResources().getColor(android.R.color.transparent));
			}
		}


		// Asks for the soft keyboard to open with the dialog, so the field focused above can be
		// typed into at once.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	/**
	 * The caller implements this to receive the edited item after a successful save; it is not
	 * called on cancel or when parsing fails.
	 */
	public interface ReceiptDialogClickListener {
		void onOkClick(ReceiptItem ri);
	}
}
