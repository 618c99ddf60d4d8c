/*
 * Dialog that edits the quantities of one receipt item from the dashboard. onCreate binds the
 * views, hides the discount row, labels and prefills the quantity fields from settings and the
 * item, and opens the keyboard. When the axb setting is off, only the first quantity field is
 * shown. Save parses both fields, writes them into the same ReceiptItem object and passes it to
 * the listener before cancelling; the cancel button closes the dialog without changes.
 */
package mk.ekstrakt.fiscalit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.math.BigDecimal;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.model.ReceiptItem;
import mk.ekstrakt.fiscalit.service.Settings;
import mk.ekstrakt.fiscalit.ui.activity.MainActivity;
import mk.ekstrakt.fiscalit.util.Util;

public class DashboardQuantityDialog extends Dialog {

    /**
     * Changed in place on save, and the listener receives this same object.
     */
    private ReceiptItem receiptItem;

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

    private DashboardQuantityDialogClickListener dashboardQuantityDialogClickListener;

    @OnClick(R.id.btn_cancel_dialog)
    public void btnCancelDialogClick() {
        this.cancel();
    }

    /**
     * Both fields must hold plain decimal text; empty or non-numeric input shows an alert and keeps
     * the dialog open. Quantity B is read even when its field is hidden, using the value prefilled
     * in onCreate. The listener must be set before save is pressed.
     */
    @OnClick(R.id.btn_save_quantity)
    public void btnSaveQuantityClick() {
        // Both values are parsed before either is stored, so a bad second value leaves the item
        // unchanged. BigDecimal accepts text such as "1.5" but rejects "1,5" or an empty field.
        BigDecimal quantityA, quantityB;
        try {
            quantityA = new BigDecimal(this.etQuantityA.getText().toString());
            quantityB = new BigDecimal(this.etQuantityB.getText().toString());
        } catch (NumberFormatException e) {
            Util.showAlert(this.getContext(), "Greška", "Molimo unesite ispravan broj!");
            return;
        }

        this.receiptItem.setQuantityA(quantityA);
        this.receiptItem.setQuantityB(quantityB);

        this.dashboardQuantityDialogClickListener.onOkClick(this.receiptItem);
        this.cancel();
    }


    public void setDashboardQuantityDialogClickListener(DashboardQuantityDialogClickListener dashboardQuantityDialogClickListener) {
        this.dashboardQuantityDialogClickListener = dashboardQuantityDialogClickListener;
    }


    /**
     * Sets the owner activity only when the context is a MainActivity; ri must be non-null, since
     * onCreate reads its product and quantities.
     */
    public DashboardQuantityDialog(@NonNull Context context, ReceiptItem ri) {
        super(context);
        if(context instanceof MainActivity) {
            this.setOwnerActivity((MainActivity) context);
        }

        this.receiptItem = ri;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dialog_dashboard_quantity);

        ButterKnife.bind(this);

        if(this.getWindow() != null && this.getWindow().getDecorView() != null) {
            this.getWindow().getDecorView().setBackgroundColor(this.getContext().getResources().getColor(android.R.color.transparent));
        }

        // The discount label and field are always hidden in this dialog.
        this.tvDiscount.setVisibility(View.GONE);
        this.etDiscount.setVisibility(View.GONE);

        this.tvQuantityAName.setText(Settings.get("quantityAName"));

        this.tvQuantityBName.setText(Settings.get("quantityBName"));

        // With axb off, the dialog shows only the description and the first quantity field,
        // without their labels.
        if(!Settings.getBool("axb")) {
            this.tvQuantityAName.setVisibility(View.GONE);
            this.tvQuantityBName.setVisibility(View.GONE);
            this.etQuantityB.setVisibility(View.GONE);
        }

        // Populate field
        this.tvDescription.setText(this.receiptItem.getProduct().getName());
        // Prefills both fields with the item's current quantities, formatted by Util.bdf.
        this.etQuantityA.setText(Util.bdf.format(this.receiptItem.getQuantityA()));
        this.etQuantityB.setText(Util.bdf.format(this.receiptItem.getQuantityB()));
        this.etQuantityA.requestFocus();

        // Asks for the soft keyboard to show as the dialog opens, with focus already on the first
        // quantity field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }


    /**
     * Receives the updated item after a successful save.
     */
    public interface DashboardQuantityDialogClickListener {
        void onOkClick(ReceiptItem receiptItem);
    }

}
