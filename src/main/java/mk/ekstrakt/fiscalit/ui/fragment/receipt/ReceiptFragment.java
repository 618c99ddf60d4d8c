/*
 * Shows one receipt and starts its processing. By default it lists the items DataSingleton holds
 * for the receipt being built and sums their totals; on print it makes them a new Receipt that
 * goes through CreateReceipt, InsertInDB, Fiscalize and Print. With the old-preview argument it
 * loads a saved receipt by ID from the database and offers reprint, fiscalization and a storno
 * receipt that negates it. Each action hands a task list to a ReceiptTaskRunner, then puts the
 * dashboard in the main frame.
 */
package mk.ekstrakt.fiscalit.ui.fragment.receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.adapter.ReceiptItemsListAdapter;
import mk.ekstrakt.fiscalit.model.Receipt;
import mk.ekstrakt.fiscalit.model.ReceiptItem;
import mk.ekstrakt.fiscalit.task.CreateReceipt;
import mk.ekstrakt.fiscalit.task.Fiscalize;
import mk.ekstrakt.fiscalit.task.InsertInDB;
import mk.ekstrakt.fiscalit.task.Print;
import mk.ekstrakt.fiscalit.task.ReceiptTaskRunner;
import mk.ekstrakt.fiscalit.task.ReceiptTaskRunnerTasks;
import mk.ekstrakt.fiscalit.task.UpdateStornedReceipt;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.ui.fragment.dashboard.DashboardFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.DataSingleton;
import mk.ekstrakt.fiscalit.util.UIHelper;
import mk.ekstrakt.fiscalit.util.Util;
import mk.ekstrakt.fiscalit.util.persistence.Persistence;

public class ReceiptFragment extends BaseFragment {

    private static final int REQUEST_ENABLE_BT = 1;
    private View rootView;
    @BindView(R.id.rv_receipt_list)
    RecyclerView rvReceiptList;
    @BindView(R.id.btn_storno)
    Button btnStorno;
    @BindView(R.id.btn_fiskaliziraj)
    Button btnFiskaliziraj;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.spinner_payment_type)
    Spinner spinnerPaymentType;
    /**
     * Set only in old-preview mode, from the database in onCreateView. The storno and fiskaliziraj
     * handlers read it, and their buttons are shown only in that mode.
     */
    private Receipt receipt;
    private boolean isOldReceiptPreview = false;

    /**
     * Builds a storno for the previewed receipt. It keeps the same payment method, sets stornedID
     * to the original, and copies each item with quantityA negated (3 becomes -3) while keeping
     * quantityB and discount. CreateReceipt, InsertInDB and Fiscalize run in the background, and
     * UpdateStornedReceipt and Print run after.
     */
    @OnClick(R.id.btn_storno)
    public void onStornoCllick() {
        Receipt r = new Receipt();
        r.setStorno(true);
        r.setStornedID(receipt.getId());
        r.setPaymentMethod(receipt.getPaymentMethod());
        List<ReceiptItem> items = new ArrayList();
        for (ReceiptItem ri : receipt.getItems()) {
            ReceiptItem item = new ReceiptItem();
            item.setProduct(ri.getProduct());
            item.setQuantityA(ri.getQuantityA().multiply(new BigDecimal(-1)));
            item.setQuantityB(ri.getQuantityB());
            item.setDiscount(ri.getDiscount());
            items.add(item);
        }
        r.setItems(items);
        ReceiptTaskRunnerTasks tasks = new ReceiptTaskRunnerTasks(r);
        tasks.setTasksDoInBackground(CreateReceipt.class, InsertInDB.class, Fiscalize.class);
        tasks.setTasksOnPostExecute(UpdateStornedReceipt.class, Print.class);
        new ReceiptTaskRunner(context, tasks).execute();
        // The dashboard replaces this screen as soon as execute returns, the same ending as the
        // other two actions.
        UIHelper.replaceFragment(supportFragmentManager, R.id.fl_main, new DashboardFragment(), false);
    }

    /**
     * This runs only Fiscalize on the stored receipt, with no post-execute tasks.
     */
    @OnClick(R.id.btn_fiskaliziraj)
    public void onFiskalizirajCllick() {
        ReceiptTaskRunnerTasks tasks = new ReceiptTaskRunnerTasks(receipt);
        tasks.setTasksDoInBackground(Fiscalize.class);
        new ReceiptTaskRunner(context, tasks).execute();
        UIHelper.replaceFragment(supportFragmentManager, R.id.fl_main, new DashboardFragment(), false);
    }

    /**
     * Reprints the previewed receipt with Print alone, or builds a new receipt from the open
     * items. With no open items the click does nothing.
     */
    @OnClick(R.id.btn_print_receipt)
    public void onPrintReceiptClick() {
        ReceiptTaskRunnerTasks tasks;
        if (isOldReceiptPreview) {
            tasks = new ReceiptTaskRunnerTasks(receipt);
        } else {
            if (DataSingleton.getInstance().getOpenedReceiptItems().size() == 0)
                return;

            Receipt r = new Receipt();

            // The spinner position indexes payment_methods_values, so the spinner's entries must
            // follow the same order: position 0 selects the first value.
            String[] staticValues = getResources().getStringArray(R.array.payment_methods_values);
            String paymentType = staticValues[spinnerPaymentType.getSelectedItemPosition()];

            r.setPaymentMethod(paymentType);
            r.setItems(DataSingleton.getInstance().getOpenedReceiptItems());

            tasks = new ReceiptTaskRunnerTasks(r);
            tasks.setTasksDoInBackground(CreateReceipt.class, InsertInDB.class, Fiscalize.class);

            System.out.println(r);

            // The open items are dropped from the singleton and from persistence, and the spinner
            // is reset, so the next receipt starts empty with the first payment method.
            DataSingleton.getInstance().setOpenedReceiptItems(null);
            Persistence.removeValueForKey("mk.ekstrakt.fiscalit.opened_receipt");
            spinnerPaymentType.setSelection(0);
        }
        tasks.setTasksOnPostExecute(Print.class);
        new ReceiptTaskRunner(context, tasks).execute();
        UIHelper.replaceFragment(supportFragmentManager, R.id.fl_main, new DashboardFragment(), false);
    }

    @Override
    public void onResume() {
        System.out.println("### ReceiptFragment::onResume");
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        System.out.println("### ReceiptFragment::onCreateView");
        rootView = inflater.inflate(R.layout.fragment_receipt, container, false);

        ButterKnife.bind(this, rootView);

        Bundle args = getArguments();

        if (args != null && args.getBoolean("mk.ekstrakt.fiscalit.receipt_old_preview", false)) {
            isOldReceiptPreview = true;
        }

        btnStorno.setVisibility(View.GONE);
        btnFiskaliziraj.setVisibility(View.GONE);
        spinnerPaymentType.setVisibility(View.VISIBLE);
        List<ReceiptItem> receiptItems = new ArrayList<>();
        if (!isOldReceiptPreview) {
            receiptItems = DataSingleton.getInstance().getOpenedReceiptItems();
        } else {
            // The arguments are non-null here, since the preview flag came from them. The receipt
            // and its items are read separately by receiptID and then joined.
            receipt = DBHelper.getInstance().receiptDAO.getReceiptByID(args.getLong("receiptID"));
            receiptItems = DBHelper.getInstance().receiptItemDAO.getItemsForReceipt(args.getLong("receiptID"));
            receipt.setItems(receiptItems);
            // Storno is offered only for a receipt that is neither a storno nor already storned,
            // and fiscalization only when the receipt is unfiscalized. The spinner is hidden
            // because the method is stored.
            if (!receipt.isStorno() && !receipt.isStorned())
                btnStorno.setVisibility(View.VISIBLE);
            if (!receipt.isFiscalized())
                btnFiskaliziraj.setVisibility(View.VISIBLE);
            spinnerPaymentType.setVisibility(View.GONE);
        }
        ReceiptItemsListAdapter receiptItemsListAdapter = new ReceiptItemsListAdapter(context, receiptItems);
        rvReceiptList.setLayoutManager(new LinearLayoutManager(context));
        rvReceiptList.setAdapter(receiptItemsListAdapter);

        // Only open-receipt items can be edited. A click passes the item's index in the singleton
        // list to ReceiptItemDetailsFragment; indexOf matches by equals and gives -1 if the item
        // is absent.
        if (!isOldReceiptPreview) {
            receiptItemsListAdapter.setReceiptListItemClickListener(new ReceiptItemsListAdapter.ReceiptListItemClickListener() {
                @Override
                public void onItemClick(ReceiptItem receiptItem) {
                    ReceiptItemDetailsFragment receiptItemDetailsFragment = new ReceiptItemDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("mk.extrakt.fiscalit.receipt_selected", DataSingleton.getInstance().getOpenedReceiptItems().indexOf(receiptItem));
                    receiptItemDetailsFragment.setArguments(bundle);
                    UIHelper.addFragment(supportFragmentManager, R.id.fl_main, receiptItemDetailsFragment, true);
                }
            });
        }

        // Sums each item's getTotal: 100 and 50.5 give 150.5 before Util.bdf formats it. An empty
        // list gives zero.
        BigDecimal priceTotal = BigDecimal.ZERO;
        for (ReceiptItem ri : receiptItems) {
            priceTotal = priceTotal.add(ri.getTotal());
        }
        tvTotal.setText(Util.bdf.format(priceTotal));

        return rootView;
    }

    @Override
    public String getTitle() {
        return this.getString(R.string.title_receipt);
    }

    @Override
    public Integer getNavigationPosition() {
        return null;
    }
}
