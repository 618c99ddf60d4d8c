/*
 * Edits one item of the open receipt held in DataSingleton, chosen by the index ReceiptFragment
 * passes in the arguments. The amount and discount rows open a ReceiptDialog on that item and
 * refresh their labels when it is confirmed. Delete removes the item from the shared list after a
 * confirmation. Save and delete both end by calling UIHelper.popUpBackstack twice and putting a
 * new ReceiptFragment in the main frame, so the receipt is rebuilt from the updated list.
 */
package mk.ekstrakt.fiscalit.ui.fragment.receipt;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.model.ReceiptItem;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.ui.dialog.ReceiptDialog;
import mk.ekstrakt.fiscalit.util.DataSingleton;
import mk.ekstrakt.fiscalit.util.UIHelper;
import mk.ekstrakt.fiscalit.util.Util;

public class ReceiptItemDetailsFragment extends BaseFragment {

    private View rootView;
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    @BindView(R.id.tv_amount)
    TextView tvAmont;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    /**
     * Null until onCreateView finds a valid index; the click handlers use it.
     */
    private ReceiptItem receiptSelectedItem;

    @OnClick(R.id.rl_amount)
    public void amountClick() {
        showReceiptDialog(true);
    }

    @OnClick(R.id.rl_discount)
    public void discountClick() {
        showReceiptDialog(false);
    }

    /**
     * Removal from the shared list uses the item's equals. It is followed by the same two pops and
     * fresh receipt screen as save.
     */
    @OnClick(R.id.btn_delete)
    public void btnDeleteClick() {
        new AlertDialog.Builder(getContext())
                .setMessage("Briši stavka " + receiptSelectedItem.getProduct().getName() + "?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("Da", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        DataSingleton.getInstance().getOpenedReceiptItems().remove(receiptSelectedItem);
                        UIHelper.popUpBackstack(context, supportFragmentManager);
                        UIHelper.popUpBackstack(context, supportFragmentManager);
                        UIHelper.replaceFragment(supportFragmentManager, R.id.fl_main, new ReceiptFragment(), true);
                    }
                })
                .setNegativeButton("Ne", new DialogInterface.OnClickListener() {
                    // An empty handler: the button only dismisses the dialog.
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .show();
    }

    @OnClick(R.id.btn_save)
    public void btnSaveClick() {
        // Nothing is written here; the changes come from the dialog. The receipt screen beneath
        // stays resumed and keeps its old list and total, so a fresh one replaces it, as on delete.
        UIHelper.popUpBackstack(context, supportFragmentManager);
        UIHelper.popUpBackstack(context, supportFragmentManager);
        UIHelper.replaceFragment(supportFragmentManager, R.id.fl_main, new ReceiptFragment(), true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_receipt_item_details, container, false);

        ButterKnife.bind(this, rootView);

        Bundle args = getArguments();

        // An absent or negative index, such as the -1 indexOf gives for an item not in the list,
        // leaves the item null and the labels as the layout has them.
        if (args != null && args.getInt("mk.extrakt.fiscalit.receipt_selected", -1) >= 0) {
            try {
                receiptSelectedItem = DataSingleton.getInstance().getOpenedReceiptItems().get(args.getInt("mk.extrakt.fiscalit.receipt_selected"));
                tvProductTitle.setText(receiptSelectedItem.getProduct().getName());
                tvAmont.setText(Util.bdf.format(receiptSelectedItem.getQuantity()));
                tvDiscount.setText(Util.bdfo.format(receiptSelectedItem.getDiscount()) + "%");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return rootView;
    }

    /**
     * editingAmount is true for the amount row and false for the discount row. On OK both labels
     * are redrawn from the item the dialog returns, formatted as in onCreateView.
     */
    private void showReceiptDialog(boolean editingAmount) {
        ReceiptDialog receiptDialog = new ReceiptDialog(context, receiptSelectedItem, editingAmount);
        receiptDialog.setReceiptDialogClickListener(new ReceiptDialog.ReceiptDialogClickListener() {
            @Override
            public void onOkClick(ReceiptItem ri) {
                tvAmont.setText(Util.bdf.format(ri.getQuantity()));
                tvDiscount.setText(Util.bdfo.format(ri.getDiscount()) + "%");
            }
        });
        receiptDialog.show();
    }

    @Override
    public String getTitle() {
        return this.getString(R.string.title_receipt);
    }

    @Override
    public Integer getNavigationPosition() {
        return 0;
    }
}
