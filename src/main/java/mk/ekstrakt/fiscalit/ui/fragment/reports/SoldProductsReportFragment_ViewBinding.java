/*
 * Created by ButterKnife.bind in SoldProductsReportFragment, it fills the fragment's view fields
 * and attaches click handlers. The two date EditTexts serve as both fields and click targets. The
 * spinner and report TextView are fields only, and the print and PDF buttons are click targets
 * only. Each handler is a DebouncingOnClickListener that forwards to the matching fragment method.
 * unbind nulls the fields, detaches every listener, and throws if called twice.
 */
package mk.ekstrakt.fiscalit.ui.fragment.reports;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class SoldProductsReportFragment_ViewBinding implements Unbinder {
  private SoldProductsReportFragment target;

  /**
   * The four views below are kept only so unbind can remove the listeners set on them.
   */
  private View etDateFromView;

  private View etDateToView;

  private View btnPrintReportView;

  private View btnPdfReportView;

  @UiThread
  public SoldProductsReportFragment_ViewBinding(final SoldProductsReportFragment target,
      View source) {
    this.target = target;

    View view;
    // Looked up once and then cast, so a missing id or a view that is not an EditText fails here
    // with the field and method named in the message.
    view = Utils.findRequiredView(source, R.id.et_report_date_from, "field 'etDateFrom' and method 'onDateFromClick'");
    target.etDateFrom = Utils.castView(view, R.id.et_report_date_from, "field 'etDateFrom'", EditText.class);
    etDateFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateFromClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_report_date_to, "field 'etDateTo' and method 'onDateToClick'");
    target.etDateTo = Utils.castView(view, R.id.et_report_date_to, "field 'etDateTo'", EditText.class);
    etDateToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateToClick();
      }
    });
    // Fields with no click handler are found and type-checked in one call.
    target.spinnerOperateri = Utils.findRequiredViewAsType(source, R.id.spinner_operateri, "field 'spinnerOperateri'", Spinner.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
    // The buttons get click handlers but no fragment field.
    view = Utils.findRequiredView(source, R.id.btn_print_report, "method 'printReportClick'");
    btnPrintReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.printReportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pdf_report, "method 'pdfReportClick'");
    btnPdfReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pdfReportClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because this.target is nulled before the fragment's fields are cleared
    // through it.
    SoldProductsReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDateFrom = null;
    target.etDateTo = null;
    target.spinnerOperateri = null;
    target.tvReport = null;

    // The listeners capture the fragment passed to the constructor, so removing them stops the
    // views from keeping the fragment reachable.
    etDateFromView.setOnClickListener(null);
    etDateFromView = null;
    etDateToView.setOnClickListener(null);
    etDateToView = null;
    btnPrintReportView.setOnClickListener(null);
    btnPrintReportView = null;
    btnPdfReportView.setOnClickListener(null);
    btnPdfReportView = null;
  }
}
