/*
 * Connects ReportsFragment's two buttons to its click handlers. The fragment has no bound view
 * fields, so the constructor only finds each button and attaches a debounced listener to it.
 * unbind detaches both listeners and can run only once.
 */
package mk.ekstrakt.fiscalit.ui.fragment.reports;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class ReportsFragment_ViewBinding implements Unbinder {
    private ReportsFragment target;

    /**
     * Both buttons are kept solely so unbind can remove their listeners.
     */
    private View view2131296321;
    private View view2131296302;

    @UiThread
    public ReportsFragment_ViewBinding(final ReportsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_receipts_preview, "method 'onBtnReceiptsPreviewClick'");
        view2131296321 = view;
        // ButterKnife's debouncing listener ignores a click that arrives right after another, so a
        // double tap does not push two fragments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnReceiptsPreviewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_daily_report, "method 'onBtnDailyReportClick'");
        view2131296302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnDailyReportClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nothing on the fragment needs clearing here, because no view fields were assigned.
        this.target = null;


        // Clearing the listeners stops the buttons from calling back into the fragment after
        // unbind.
        view2131296321.setOnClickListener(null);
        view2131296321 = null;
        view2131296302.setOnClickListener(null);
        view2131296302 = null;
    }
}
