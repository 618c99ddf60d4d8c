/*
 * Lets the user edit the quantities, discount and price of one receipt item, or delete it.
 * onCreate fills the fields from the item. Save parses all four fields, writes them back into that
 * same item object and hands it to the listener. Delete asks for confirmation, then removes the
 * item from the opened items held by DataSingleton and hands the listener null. The listener is
 * called without a check, so it has to be set before either button is pressed.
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
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.math.BigDecimal;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.model.ReceiptItem;
import mk.ekstrakt.fiscalit.service.Settings;
import mk.ekstrakt.fiscalit.ui.activity.MainActivity;
import mk.ekstrakt.fiscalit.util.DataSingleton;
import mk.ekstrakt.fiscalit.util.Util;

public class ReceiptItemDialog extends Dialog {

    /**
     * Called with the edited item after save, or with null after delete.
     */
    public interface ReceiptItemDialogClickListener {
        void onOkClick(ReceiptItem ri);
    }

    private ReceiptItemDialogClickListener receiptItemDialogClickListener;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.tv_quantity_a_name)
    TextView tvQuantityAName;

    @BindView(R.id.tv_quantity_b_name)
    TextView tvQuantityBName;

    @BindView(R.id.et_quantity_a)
    EditText etQuantityA;

    @BindView(R.id.et_quantity_b)
    EditText etQuantityB;

    @BindView(R.id.tv_discount)
    TextView tvDiscount;

    @BindView(R.id.et_discount)
    EditText etDiscount;

    @BindView(R.id.et_receipt_item_price)
    EditText etReceiptItemPrice;

    /**
     * The item being edited; save changes this object in place through its setters.
     */
    private ReceiptItem receiptItem;

    public void setReceiptItemDialogClickListener(ReceiptItemDialogClickListener receiptItemDialogClickListener) {
        this.receiptItemDialogClickListener = receiptItemDialogClickListener;
    }

    public ReceiptItemDialog(@NonNull Context context, ReceiptItem receiptItem) {
        super(context);
        if (context instanceof MainActivity) {
            this.setOwnerActivity((MainActivity) context);
        }

        this.receiptItem = receiptItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dashboard_quantity);
        // Binding has to follow setContentView, since the required views are looked up in the
        // content just set.
        ButterKnife.bind(this);

        tvDescription.setText(receiptItem.getProduct().getName());
        tvQuantityAName.setText(Settings.get("quantityAName"));
        tvQuantityBName.setText(Settings.get("quantityBName"));
        etQuantityA.setText(Util.bdf.format(receiptItem.getQuantityA()));
        etQuantityB.setText(Util.bdf.format(receiptItem.getQuantityB()));
        etDiscount.setText(Util.bdfo.format(receiptItem.getDiscount()));
        etReceiptItemPrice.setText(Util.bdfo.format(receiptItem.getPrice()));

        // When axb is off, only one quantity is shown under a fixed label. The hidden B field
        // keeps the value filled in above, so save still parses it and writes that value back.
        if (!Settings.getBool("axb")) {
            tvQuantityAName.setText("Količina");
            tvQuantityBName.setVisibility(View.GONE);
            etQuantityB.setVisibility(View.GONE);
        }


        etQuantityA.requestFocus();

        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().
                    setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        }

        // Asks for the soft keyboard to appear with the dialog, so the focused quantity field can
        // be typed into at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    @OnClick(R.id.btn_cancel_dialog)
    public void btnCancelDialogClick() {
        cancel();
    }

    @OnClick(R.id.btn_save_quantity)
    public void btnSaveQuantityClick() {

        // A comma becomes a dot because BigDecimal accepts only a dot as the decimal point, e.g.
        // "1,5" gives 1.5.
        // Any other text, or an empty field, shows an alert and keeps the dialog open.
        BigDecimal quantityA, quantityB, discount, price;
        try {
            quantityA = new BigDecimal(etQuantityA.getText().toString().replace(",", "."));
            quantityB = new BigDecimal(etQuantityB.getText().toString().replace(",", "."));

            discount = new BigDecimal(etDiscount.getText().toString().replace(",", "."));
            price = new BigDecimal(etReceiptItemPrice.getText().toString().replace(",", "."));
        } catch (NumberFormatException e) {
            Util.showAlert(getContext(), "Greška", "Molimo unesite ispravan broj!");
            return;
        }


        // The setters run only after all four fields parse, so a bad entry leaves the item
        // untouched.
        receiptItem.setQuantityA(quantityA);
        receiptItem.setQuantityB(quantityB);
        receiptItem.setDiscount(discount);
        receiptItem.setPrice(price);
        receiptItemDialogClickListener.onOkClick(receiptItem);
        cancel();

    }

    @OnClick(R.id.btn_delete_stavka)
    public void btnDeleteStavkaClick() {
        // Confirmation happens in a separate alert; nothing changes until its positive button is
        // pressed.
        new AlertDialog.Builder(getContext())
                .setMessage("Briši stavka " + receiptItem.getProduct().getName() + "?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("Da", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Compared by identity: the current item is cleared only when it is this
                        // very object, so it doesn't keep pointing at the removed item.
                        if (DataSingleton.getInstance().getCurrentReceiptItem() == receiptItem) {
                            DataSingleton.getInstance().setCurrentReceiptItem(null);
                        }
                        DataSingleton.getInstance().getOpenedReceiptItems().remove(receiptItem);
                        // Null tells the listener that the item was removed rather than edited.
                        receiptItemDialogClickListener.onOkClick(null);
                        ReceiptItemDialog.this.cancel();
                    }
                })

                .setNegativeButton("Ne", new DialogInterface.OnClickListener() {

                    // Does nothing; the alert closes itself and the item dialog stays open.
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();

    }
}
