/*
 * Connects DailyReportFragment to its layout without reflection. The constructor finds the date
 * TextView and assigns it to the fragment, then finds the print button and attaches a debounced
 * listener that calls printDailyReportClick. unbind undoes both steps and can succeed only once,
 * because the first call clears target.
 */
package mk.ekstrakt.fiscalit.ui.fragment.reports;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class DailyReportFragment_ViewBinding implements Unbinder {
    private DailyReportFragment target;

    /**
     * Kept only so unbind can detach the listener from the button.
     */
    private View view2131296314;

    @UiThread
    public DailyReportFragment_ViewBinding(final DailyReportFragment target, View source) {
        this.target = target;

        View view;
        // Required lookup: it fails at bind time with the quoted field name if the layout lacks
        // this id or the view is not a TextView.
        target.tvTodayDate = Utils.findRequiredViewAsType(source, R.id.tv_today_date, "field 'tvTodayDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_print_daily_report, "method 'printDailyReportClick'");
        view2131296314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.printDailyReportClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyReportFragment target = this.target;
        // A second unbind call reaches here with target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTodayDate = null;

        // Removing the listener stops a late click from calling into a fragment whose bindings are
        // gone.
        view2131296314.setOnClickListener(null);
        view2131296314 = null;
    }
}
