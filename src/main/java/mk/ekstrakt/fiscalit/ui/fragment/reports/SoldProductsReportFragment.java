/*
 * Sold products report for a date range and an operator choice. Both calendars start on today,
 * from at 00:00:00.000 and to at 23:59:59.999, so the default range is the whole day. Each date
 * pick, each spinner selection and onCreateView itself call showReport. showReport queries
 * reportsDAO by the date range and wraps the result with the dates and selected operator in
 * ReportProdaniArtikli. Printer formats that into text, which is stored in reportContents and
 * shown cleaned in tvReport. The print button sends the stored raw text to ReportPrinter; the PDF
 * button uses the cleaned text on screen.
 */
package mk.ekstrakt.fiscalit.ui.fragment.reports;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.bean.SoldProduct;
import mk.ekstrakt.fiscalit.model.Operater;
import mk.ekstrakt.fiscalit.reports.ReportProdaniArtikli;
import mk.ekstrakt.fiscalit.service.PDFGenerator;
import mk.ekstrakt.fiscalit.service.Printer;
import mk.ekstrakt.fiscalit.task.ReportPrinter;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.Util;

public class SoldProductsReportFragment extends BaseFragment {

    @BindView(R.id.et_report_date_from)
    EditText etDateFrom;
    @BindView(R.id.et_report_date_to)
    EditText etDateTo;

    @BindView(R.id.spinner_operateri)
    Spinner spinnerOperateri;
    /**
     * Indexed one behind the spinner, because spinner position 0 is the "SVI" entry that
     * operaterNames adds first.
     */
    private List<Operater> operaters;
    private List<String> operaterNames;

    /**
     * Raw Printer output; printing uses it as is, while the screen shows Printer.clean of it.
     */
    private String reportContents;

    /**
     * Both start at the current time; onCreateView moves them to the start and end of today.
     */
    private Calendar calendarFrom = Calendar.getInstance();
    private Calendar calendarTo = Calendar.getInstance();

    /**
     * Zeroing the time makes the range begin at the very start of the picked day, so sales earlier
     * that day are included.
     */
    private DatePickerDialog.OnDateSetListener datePickerFrom = new DatePickerDialog.OnDateSetListener() {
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
            showReport();
        }
    };

    /**
     * Setting 23:59:59.999 makes the picked day inclusive: a range whose from and to fall on the
     * same day covers all of that day.
     */
    private DatePickerDialog.OnDateSetListener datePickerTo = new DatePickerDialog.OnDateSetListener() {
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
            showReport();
        }
    };

    @OnClick(R.id.et_report_date_from)
    public void onDateFromClick() {
        // The dialog opens on the date currently held in calendarFrom. context is inherited from
        // BaseFragment.
        new DatePickerDialog(context, datePickerFrom, calendarFrom.get(Calendar.YEAR), calendarFrom.get(Calendar.MONTH), calendarFrom.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.et_report_date_to)
    public void onDateToClick() {
        new DatePickerDialog(context, datePickerTo, calendarTo.get(Calendar.YEAR), calendarTo.get(Calendar.MONTH), calendarTo.get(Calendar.DAY_OF_MONTH)).show();
    }

    @BindView(R.id.tv_report)
    TextView tvReport;

    @OnClick(R.id.btn_print_report)
    public void printReportClick() {
        // reportContents is filled by the showReport call in onCreateView, so it holds the last
        // shown report whenever the button is reachable.
        ReportPrinter reportPrinter = new ReportPrinter(getContext(), reportContents);
        reportPrinter.execute();
    }

    @OnClick(R.id.btn_pdf_report)
    public void pdfReportClick() {
        // Builds the PDF from the cleaned on-screen text, not reportContents, under the given base
        // name.
        PDFGenerator.generatePDF(tvReport.getText().toString(), "izvjestaj_prodani_artikli", getContext());
    }

    private View rootView;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_report, container, false);
        ButterKnife.bind(this, rootView);

        operaters = DBHelper.getInstance().operaterDAO.getOperateri();
        operaterNames = new ArrayList<>();
        // Position 0 of the spinner is "SVI", meaning all operators. An example: with three
        // operators the spinner has four entries.
        operaterNames.add("SVI");

        for (Operater operater : operaters) {
            operaterNames.add(operater.getName());
        }

        // Makes both controls visible in the shared fragment_report layout.
        etDateTo.setVisibility(View.VISIBLE);
        spinnerOperateri.setVisibility(View.VISIBLE);

        calendarFrom.set(Calendar.HOUR_OF_DAY, 0);
        calendarFrom.set(Calendar.MINUTE, 0);
        calendarFrom.set(Calendar.SECOND, 0);
        calendarFrom.set(Calendar.MILLISECOND, 0);
        // The to calendar copies the normalized from date and is then pushed to the end of the
        // same day.
        calendarTo.setTime(calendarFrom.getTime());
        calendarTo.set(Calendar.HOUR_OF_DAY, 23);
        calendarTo.set(Calendar.MINUTE, 59);
        calendarTo.set(Calendar.SECOND, 59);
        calendarTo.set(Calendar.MILLISECOND, 999);

        etDateFrom.setText(Util.sdf.format(calendarFrom.getTime()));
        etDateTo.setText(Util.sdf.format(calendarTo.getTime()));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, operaterNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOperateri.setAdapter(adapter);
        // Android's Spinner also reports its initial selection once laid out, so showReport can
        // run again soon after onCreateView returns.
        spinnerOperateri.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                showReport();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Builds the first report before any user input, so tvReport and reportContents are never
        // left unset.
        showReport();
        return rootView;
    }

    private void showReport() {
        Printer printer = new Printer();
        List<SoldProduct> soldProducts = null;
        int selectedOperater = spinnerOperateri.getSelectedItemPosition();

        Operater operater = null;

        // position 0 is "SVI" (all operators)
        if (selectedOperater > 0) {
            // Shifts past "SVI": spinner position 2 picks operaters.get(1), the second operator.
            operater = operaters.get(selectedOperater - 1);
            // The DAO query takes only the date range; the chosen operator goes to
            // ReportProdaniArtikli below.
            soldProducts = DBHelper.getInstance().reportsDAO.getSoldProductsBetween(calendarFrom.getTime(), calendarTo.getTime());
        } else {
            soldProducts = DBHelper.getInstance().reportsDAO.getSoldProductsBetween(calendarFrom.getTime(), calendarTo.getTime());
        }

        // A null operater here is the "SVI" choice.
        ReportProdaniArtikli rpa = new ReportProdaniArtikli(soldProducts, calendarFrom.getTime(), calendarTo.getTime(), operater);
        reportContents = printer.printReportProdaniArtikli(rpa);

        tvReport.setText(Printer.clean(reportContents));
        // Lets a report longer than the view scroll inside tvReport.
        tvReport.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public String getTitle() {
        return "Prodani artikli";
    }

    @Override
    public Integer getNavigationPosition() {
        // Navigation slot reported to BaseFragment for this screen.
        return 4;
    }
}
