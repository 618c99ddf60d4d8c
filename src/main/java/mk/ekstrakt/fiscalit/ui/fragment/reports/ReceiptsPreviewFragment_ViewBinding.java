/*
 * Connects ReceiptsPreviewFragment to its layout. The constructor assigns both date EditTexts and
 * the RecyclerView to the fragment. Each date field also gets a debounced click listener that
 * opens its picker. unbind clears the three fields and removes both listeners, and it can run only
 * once.
 */
package mk.ekstrakt.fiscalit.ui.fragment.reports;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class ReceiptsPreviewFragment_ViewBinding implements Unbinder {
    private ReceiptsPreviewFragment target;

    private View view2131296373;
    private View view2131296374;

    @UiThread
    public ReceiptsPreviewFragment_ViewBinding(final ReceiptsPreviewFragment target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and then cast, so the same instance becomes the field and
        // carries the click listener; the message names both uses for the failure case.
        view = Utils.findRequiredView(source, R.id.et_date_from, "field 'etDateFrom' and method 'onDateFromClick'");
        target.etDateFrom = Utils.castView(view, R.id.et_date_from, "field 'etDateFrom'", EditText.class);
        // Kept so unbind can detach this listener later.
        view2131296373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateFromClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_date_to, "field 'etDateTo' and method 'onDateToClick'");
        target.etDateTo = Utils.castView(view, R.id.et_date_to, "field 'etDateTo'", EditText.class);
        view2131296374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateToClick();
            }
        });
        // The list has no click binding, so only the field is assigned.
        target.rvReceiptsPreview = Utils.findRequiredViewAsType(source, R.id.rv_receipts_preview, "field 'rvReceiptsPreview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiptsPreviewFragment target = this.target;
        // The first unbind nulls target, so any repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etDateFrom = null;
        target.etDateTo = null;
        target.rvReceiptsPreview = null;

        // Detaching the listeners keeps a late tap on either date field from reaching the unbound
        // fragment.
        view2131296373.setOnClickListener(null);
        view2131296373 = null;
        view2131296374.setOnClickListener(null);
        view2131296374 = null;
    }
}
