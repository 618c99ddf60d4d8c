package mk.ekstrakt.fiscalit.reports;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.host.Host;
import mk.ekstrakt.fiscalit.host.StandInPrinter;
import mk.ekstrakt.fiscalit.model.Receipt;
import mk.ekstrakt.fiscalit.model.ReceiptItem;
import mk.ekstrakt.fiscalit.model.Setting;
import mk.ekstrakt.fiscalit.service.Settings;
import mk.ekstrakt.fiscalit.ui.fragment.reports.SoldProductsReportFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J9 on two receipts closed through the app: no. 1 (2 x Espresso, Pizza: 50.00) and no. 2
 * (Espresso, Coca-Cola: 24.00). Some tests then move no. 1 to the last millisecond of yesterday
 * through the DAO, since the app dates a receipt with the clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInPrinter.class)
public class ReportsTest {
    private Host host;

    @Before
    public void start() throws Exception {
        // Each test starts the app anew with its files under this folder; the two receipts below
        // are closed before every test.
        host = new Host(new File("target/test-reports"));
        host.start();
        // Receipt no. 1: Espresso 10.00 twice and Pizza 30.00, total 50.00. Receipt no. 2:
        // Espresso and Coca-Cola 14.00, total 24.00.
        close("Espresso", "Espresso", "Pizza");
        close("Espresso", "Coca-Cola");
    }

    @After
    public void stop() {
        host.server.stop();
    }

    @Test
    public void receiptsPreviewListsTheChosenDaysAndOpensAReceipt() {
        // Two boundary dates: the last millisecond of yesterday must fall outside today's range,
        // while midnight today must fall inside it.
        redate(1L, day(-1, 23, 59, 59, 999));
        redate(2L, day(0, 0, 0, 0, 0));
        host.menu(R.id.nav_reports);
        host.tap("Dnevni izvještaj");
        assertEquals("Dnevni izvještaj", host.title());
        assertTrue(host.texts().contains(Util.sdf.format(day(0, 0, 0, 0, 0).getTime())));
        host.back();

        host.tap("Pregled računa");
        assertTrue(host.texts().contains("2/POSL1/1"));
        assertFalse("yesterday's receipt is outside today", host.texts().contains("1/POSL1/1"));
        // Moving the start back one day brings in receipt no. 1. Moving the end back one day as
        // well then leaves receipt no. 2 outside the range.
        pick(R.id.et_date_from, -1);
        assertTrue(host.texts().containsAll(Arrays.asList("1/POSL1/1", "50.00", "2/POSL1/1", "24.00")));
        pick(R.id.et_date_to, -1);
        assertTrue(host.texts().contains("1/POSL1/1"));
        assertFalse(host.texts().contains("2/POSL1/1"));

        host.tap("1/POSL1/1");
        assertEquals("Račun", host.title());
        assertTrue(host.texts().containsAll(Arrays.asList("Pizza", "1.00 x 30.00", "Storno")));
    }

    @Test
    public void previewMarksUnfiscalisedReceiptsRedInFiscalModeAndToastsAnEmptyRange() {
        DBHelper.getInstance().settingDAO.upsert(Setting.create("fiscalMode", "yes"));
        Settings.getInstance().load();
        Receipt receipt = DBHelper.getInstance().receiptDAO.getReceiptByID(2L);
        receipt.setFiscalized(false);
        DBHelper.getInstance().receiptDAO.update(receipt);
        host.menu(R.id.nav_reports);
        host.tap("Pregled računa");
        // In fiscal mode, only the receipt marked unfiscalised has its title drawn in red.
        assertEquals(Color.RED, row("2/POSL1/1").getCurrentTextColor());
        assertNotEquals(Color.RED, row("1/POSL1/1").getCurrentTextColor());
        // scrolling binds the red row to the fiscalised receipt
        TextView title = row("2/POSL1/1");
        RecyclerView list = host.view(R.id.rv_receipts_preview);
        RecyclerView.ViewHolder holder = list.getChildViewHolder((android.view.View) title.getParent());
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(holder, 1 - holder.getAdapterPosition());
        assertEquals("1/POSL1/1", title.getText().toString());
        assertNotEquals(Color.RED, title.getCurrentTextColor());

        // Both receipts are dated today here, so a range ending yesterday is empty: a toast
        // appears and the old rows go away.
        pick(R.id.et_date_to, -1);
        assertEquals("Nema racuna za zadani period", ShadowToast.getTextOfLatestToast());
        assertFalse(host.texts().contains("2/POSL1/1"));
    }

    @Test
    public void soldProductsReportSumsQuantitiesAndAmountsOfTheChosenDays() {
        redate(1L, day(-1, 23, 59, 59, 999));
        // Product 2 is Coca-Cola. A 33.33% discount turns 14.00 into 9.33 (14 x 0.6667 = 9.3338).
        for (ReceiptItem item : DBHelper.getInstance().receiptItemDAO.getItemsForReceipt(2L)) {
            if (item.getProductID() == 2L) {
                item.setDiscount(new BigDecimal("33.33"));
                DBHelper.getInstance().receiptItemDAO.update(item);
            }
        }
        host.open(new SoldProductsReportFragment());
        String today = report();
        // Today holds only receipt no. 2: 9.33 + 10.00 = 19.33. The assertion expects products in
        // this order, each followed by its quantity and amount.
        assertTrue(today, today.contains("Coca-Cola\n 1.00 9.33\nEspresso\n 1.00 10.00\n-"));
        assertTrue(today, today.contains("UKUPNO 19.33"));

        pick(R.id.et_report_date_from, -1);
        String twoDays = report();
        // Both days: Espresso 3 x 10.00 = 30.00, Pizza 30.00, Coca-Cola 9.33, total 69.33.
        assertTrue(twoDays, twoDays.contains("Espresso\n 3.00 30.00\nPizza\n 1.00 30.00\n-"));
        assertTrue(twoDays, twoDays.contains("UKUPNO 69.33"));
    }

    @Test
    public void soldProductsReportPrintsToThePairedPrinter() throws Exception {
        host.open(new SoldProductsReportFragment());
        StandInPrinter.clear();
        host.tap("Ispiši");
        // No printer chooser appears, because a printer was already picked when the receipts were
        // closed in the setup.
        assertFalse("the receipts' printer is already chosen", host.texts().contains("Stand-in printer"));
        // Polls for up to about two seconds (100 x 20 ms) until the report's total line has been
        // received.
        for (int i = 0; i < 100 && !StandInPrinter.received().contains("UKUPNO"); i++) {
            Thread.sleep(20);
        }
        String printed = StandInPrinter.received().replaceAll(" +", " ");
        // Printed lines end in CRLF, unlike the on-screen report, which uses a bare newline.
        // Neither receipt is redated here, so 50.00 + 24.00 = 74.00.
        assertTrue(printed, printed.contains("Espresso\r\n 3.00 30.00\r\n"));
        assertTrue(printed, printed.contains("UKUPNO 74.00"));
        assertFalse("printed off the UI thread", StandInPrinter.openedOnMainThread);
    }

    @Test
    public void dailyReportPrintsTodaysSoldProducts() throws Exception {
        redate(1L, day(-1, 23, 59, 59, 999));
        host.menu(R.id.nav_reports);
        host.tap("Dnevni izvještaj");
        StandInPrinter.clear();
        host.tap("Ispiši dnevni izvještaj");
        for (int i = 0; i < 100 && !StandInPrinter.received().contains("UKUPNO"); i++) {
            Thread.sleep(20);
        }
        String printed = StandInPrinter.received().replaceAll(" +", " ");
        assertTrue(printed, printed.contains("Coca-Cola\r\n 1.00 14.00\r\nEspresso\r\n 1.00 10.00\r\n"));
        // Receipt no. 1 is moved to yesterday, so the daily printout totals only receipt no. 2.
        assertTrue("yesterday's receipt is left out", printed.contains("UKUPNO 24.00"));
    }

    @Test
    public void soldProductsReportBecomesAPdfOfferedThroughTheFileProvider() throws Exception {
        host.open(new SoldProductsReportFragment());
        host.tap("PDF");
        File pdf = new File(host.activity().getFilesDir(), "izvjestaj_prodani_artikli.pdf");
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        // Only the "%PDF" header is checked, not the content of the file written to the app's
        // files folder.
        assertEquals("%PDF", new String(bytes, 0, 4, "US-ASCII"));
        Intent share = shadowOf(host.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("mk.ekstrakt.fiscalit.fileprovider", uri.getAuthority());
        // Reading through the shared URI must yield as many bytes as the file on disk, which shows
        // the URI resolves to that file.
        assertEquals(bytes.length, host.activity().getContentResolver().openInputStream(uri).available());
    }

    /** Taps the products, opens the receipt and closes it with the print button. */
    private void close(String... products) {
        for (String product : products) {
            host.tap(product);
        }
        host.menu(R.id.nav_current_bull);
        host.tap("Ispiši račun");
        // The printer chooser appears only when no printer has been picked yet, so only the first
        // receipt in a test's setup has to choose one.
        if (host.texts().contains("Stand-in printer")) {
            host.tap("Stand-in printer");
        }
    }

    /**
     * Returns now shifted by offset days with the time of day set exactly. For example, day(-1,
     * 23, 59, 59, 999) is the last millisecond of yesterday.
     */
    private static Calendar day(int offset, int hour, int minute, int second, int millisecond) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, minute);
        day.set(Calendar.SECOND, second);
        day.set(Calendar.MILLISECOND, millisecond);
        return day;
    }

    /**
     * Overwrites the stored date directly, because the app stamps a closed receipt with the
     * current clock.
     */
    private static void redate(Long id, Calendar date) {
        Receipt receipt = DBHelper.getInstance().receiptDAO.getReceiptByID(id);
        receipt.setDate(date.getTime());
        DBHelper.getInstance().receiptDAO.update(receipt);
    }

    /** Taps the date field and picks the day at this offset from today in its picker. */
    private void pick(int field, int offset) {
        host.view(field).performClick();
        host.settle();
        // Only year, month and day are passed to the picker, so the noon time of day has no
        // effect.
        Calendar day = day(offset, 12, 0, 0, 0);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
    }

    /**
     * Searches only the rows currently laid out in the list and fails the test when no row has
     * this title.
     */
    private TextView row(String name) {
        RecyclerView list = host.view(R.id.rv_receipts_preview);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_receipt_name);
            if (name.equals(title.getText().toString())) {
                return title;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The report on the screen, with runs of spaces made one. */
    private String report() {
        // Collapsing runs of spaces lets assertions ignore the column padding.
        return ((TextView) host.view(R.id.tv_report)).getText().toString().replaceAll(" +", " ");
    }
}
