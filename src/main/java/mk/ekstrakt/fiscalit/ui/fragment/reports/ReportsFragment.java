/*
 * Entry screen for reports with two buttons. Each button pushes a new ReceiptsPreviewFragment or
 * DailyReportFragment into the fl_main container through UIHelper, using the fragment manager from
 * BaseFragment. ButterKnife binding in onCreateView is what connects the buttons to these
 * handlers.
 */
package mk.ekstrakt.fiscalit.ui.fragment.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.util.UIHelper;

public class ReportsFragment extends BaseFragment {

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reports, container, false);

        // The fragment has no bound fields; binding here only installs the two click handlers.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @OnClick(R.id.btn_receipts_preview)
    public void onBtnReceiptsPreviewClick() {
        // A fresh screen instance is created on every click, so previously chosen dates are not
        // carried over.
        UIHelper.addFragment(supportFragmentManager, R.id.fl_main, new ReceiptsPreviewFragment(), true);
    }

    @OnClick(R.id.btn_daily_report)
    public void onBtnDailyReportClick() {
        UIHelper.addFragment(supportFragmentManager, R.id.fl_main, new DailyReportFragment(), true);
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_report);
    }

    @Override
    public Integer getNavigationPosition() {
        // All three report screens in this package return 4.
        return 4;
    }
}
