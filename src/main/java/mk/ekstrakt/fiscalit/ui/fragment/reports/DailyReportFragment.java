/*
 * Shows today's date and, when the print button is pressed, prints a ReportProdaniArtikli built
 * from the products sold during the current local day. The click handler builds a range from
 * midnight to the day's last millisecond and asks the reports DAO for sold products in that range.
 * It wraps the result with the same bounds and hands the printer's output to a ReportPrinter task.
 * ButterKnife must bind the label and the click handler in onCreateView before either can be used.
 */
package mk.ekstrakt.fiscalit.ui.fragment.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.bean.SoldProduct;
import mk.ekstrakt.fiscalit.reports.ReportProdaniArtikli;
import mk.ekstrakt.fiscalit.service.Printer;
import mk.ekstrakt.fiscalit.task.ReportPrinter;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;

public class DailyReportFragment extends BaseFragment {

    private View rootView;

    @BindView(R.id.tv_today_date)
    TextView tvTodayDate;

    /**
     * Day, month and four-digit year separated by dots; it is used only for the label in
     * onCreateView.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_daily_report, container, false);

        // Binding has to come before the label is touched, since tvTodayDate stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, rootView);

        // The label is set only here, so it shows the date at view creation and is not updated if
        // the screen stays open past midnight.
        tvTodayDate.setText(simpleDateFormat.format(new Date()));

        return rootView;
    }

    @OnClick(R.id.btn_print_daily_report)
    public void printDailyReportClick() {
        // The lower bound is today at 00:00:00.000 in the device's default time zone.
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        // Cloning keeps the upper bound on the same calendar day without changing from; setting
        // fields on from itself would move the lower bound too.
        Calendar to = (Calendar) from.clone();
        to.set(Calendar.HOUR_OF_DAY, 23);
        to.set(Calendar.MINUTE, 59);
        to.set(Calendar.SECOND, 59);
        to.set(Calendar.MILLISECOND, 999);

        List<SoldProduct> soldProducts = DBHelper.getInstance().reportsDAO.getSoldProductsBetween(from.getTime(), to.getTime());
        ReportProdaniArtikli rpa = new ReportProdaniArtikli(soldProducts, from.getTime(), to.getTime(), null);
        new ReportPrinter(getContext(), new Printer().printReportProdaniArtikli(rpa)).execute();
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_daily_report);
    }

    @Override
    public Integer getNavigationPosition() {
        // All three report screens in this package return 4.
        return 4;
    }
}
