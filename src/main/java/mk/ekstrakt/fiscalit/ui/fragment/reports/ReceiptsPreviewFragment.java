/*
 * Lists the receipts whose time falls within a chosen date range and opens a tapped receipt in
 * ReceiptFragment. Two Calendar fields hold the range bounds. onCreateView snaps them to the start
 * and end of the day and loads the list. Each date picker callback rewrites one bound and calls
 * populateList again, which queries the receipt DAO and installs a fresh adapter. The two date
 * fields only display the chosen dates; a click opens a picker instead of a keyboard.
 */
package mk.ekstrakt.fiscalit.ui.fragment.reports;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.List;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.adapter.ReceiptPreviewListAdapter;
import mk.ekstrakt.fiscalit.model.Receipt;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.ui.fragment.receipt.ReceiptFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.UIHelper;
import mk.ekstrakt.fiscalit.util.Util;

public class ReceiptsPreviewFragment extends BaseFragment {

    private View rootView;

    @BindView(R.id.et_date_from)
    EditText etDateFrom;
    @BindView(R.id.et_date_to)
    EditText etDateTo;
    @BindView(R.id.rv_receipts_preview)
    RecyclerView rvReceiptsPreview;

    /**
     * Both bounds start as the moment the fragment is created; only their time of day is
     * normalised later.
     */
    private Calendar calendarFrom = Calendar.getInstance();
    private Calendar calendarTo = Calendar.getInstance();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_receipts_preview, container, false);

        ButterKnife.bind(this, rootView);

        // Only the time of day is reset here, so dates picked earlier survive a recreated view. By
        // default the range is today 00:00:00.000 to 23:59:59.999.
        calendarFrom.set(Calendar.HOUR_OF_DAY, 0);
        calendarFrom.set(Calendar.MINUTE, 0);
        calendarFrom.set(Calendar.SECOND, 0);
        calendarFrom.set(Calendar.MILLISECOND, 0);

        calendarTo.set(Calendar.HOUR_OF_DAY, 23);
        calendarTo.set(Calendar.MINUTE, 59);
        calendarTo.set(Calendar.SECOND, 59);
        calendarTo.set(Calendar.MILLISECOND, 999);

        // The hint shows the current bound until a date is picked; the text itself is set only in
        // the picker callbacks.
        etDateFrom.setHint(Util.sdf.format(calendarFrom.getTime()));
        // A null key listener stops typing in the field, but the field still takes the click that
        // opens the picker.
        etDateFrom.setKeyListener(null);
        etDateTo.setHint(Util.sdf.format(calendarTo.getTime()));
        etDateTo.setKeyListener(null);
        populateList();

        return rootView;
    }

    @OnClick(R.id.et_date_from)
    public void onDateFromClick() {
        // Calendar.MONTH is zero-based like DatePickerDialog's month argument, so it is passed
        // unchanged; March is 2 in both.
        new DatePickerDialog(context, dateFromPicker, calendarFrom.get(Calendar.YEAR), calendarFrom.get(Calendar.MONTH), calendarFrom.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.et_date_to)
    public void onDateToClick() {
        new DatePickerDialog(context, dateToPicker, calendarTo.get(Calendar.YEAR), calendarTo.get(Calendar.MONTH), calendarTo.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Time fields are reset after the date so the lower bound stays at midnight; picking the 10th
     * gives the 10th at 00:00:00.000.
     */
    private DatePickerDialog.OnDateSetListener dateFromPicker = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendarFrom.set(Calendar.YEAR, year);
            calendarFrom.set(Calendar.MONTH, monthOfYear);
            calendarFrom.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendarFrom.set(Calendar.HOUR_OF_DAY, 0);
            calendarFrom.set(Calendar.MINUTE, 0);
            calendarFrom.set(Calendar.SECOND, 0);
            calendarFrom.set(Calendar.MILLISECOND, 0);

            etDateFrom.setText(Util.sdf.format(calendarFrom.getTime()));
            populateList();
        }
    };

    /**
     * The upper bound is pushed to 23:59:59.999 so receipts later on the chosen day are still
     * included.
     */
    private DatePickerDialog.OnDateSetListener dateToPicker = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendarTo.set(Calendar.YEAR, year);
            calendarTo.set(Calendar.MONTH, monthOfYear);
            calendarTo.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendarTo.set(Calendar.HOUR_OF_DAY, 23);
            calendarTo.set(Calendar.MINUTE, 59);
            calendarTo.set(Calendar.SECOND, 59);
            calendarTo.set(Calendar.MILLISECOND, 999);

            etDateTo.setText(Util.sdf.format(calendarTo.getTime()));
            populateList();
        }
    };

    /**
     * Each call builds a new adapter and layout manager from the current bounds, replacing
     * whatever list was shown before.
     */
    private void populateList() {
        List<Receipt> receipts = DBHelper.getInstance().receiptDAO.getReceiptsBetween(calendarFrom.getTime(), calendarTo.getTime());

        ReceiptPreviewListAdapter receiptPreviewListAdapter = new ReceiptPreviewListAdapter(context, receipts);
        rvReceiptsPreview.setLayoutManager(new LinearLayoutManager(context));
        rvReceiptsPreview.setAdapter(receiptPreviewListAdapter);

        // With no results the empty adapter is still installed, so old rows disappear, and a long
        // toast is shown; no row click listener is set.
        if (receipts.size() == 0) {
            Toast.makeText(getContext(), "Nema racuna za zadani period", Toast.LENGTH_LONG).show();
        } else {
            receiptPreviewListAdapter.setReceiptRowClickListener(new ReceiptPreviewListAdapter.ReceiptRowClickListener() {
                @Override
                public void onClick(Receipt receipt) {
                    ReceiptFragment receiptFragment = new ReceiptFragment();

                    // ReceiptFragment gets a boolean flag and the tapped receipt's id under these
                    // keys.
                    Bundle args = new Bundle();
                    args.putBoolean("mk.ekstrakt.fiscalit.receipt_old_preview", true);
                    args.putLong("receiptID", receipt.getId());
                    receiptFragment.setArguments(args);

                    UIHelper.addFragment(supportFragmentManager, R.id.fl_main, receiptFragment, true);
                }
            });
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_receipt_preview);
    }

    @Override
    public Integer getNavigationPosition() {
        // Shares navigation position 4 with the other report screens.
        return 4;
    }
}
