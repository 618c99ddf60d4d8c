/*
 * Tests selling through the UI: dashboard taps fill the open receipt, its items are edited and
 * deleted, and closing it stores, signs and prints the receipt. Helpers drive the screens through
 * Host and change settings by writing them through the DAO and reloading Settings. A few tests
 * call CreateReceipt and InsertInDB directly to check numbering. itemArithmetic exercises
 * ReceiptItem and Receipt sums on their own, without the UI.
 */
package mk.ekstrakt.fiscalit.selling;

import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.host.Host;
import mk.ekstrakt.fiscalit.host.StandInPrinter;
import mk.ekstrakt.fiscalit.model.Product;
import mk.ekstrakt.fiscalit.model.Receipt;
import mk.ekstrakt.fiscalit.model.ReceiptItem;
import mk.ekstrakt.fiscalit.model.Setting;
import mk.ekstrakt.fiscalit.service.Settings;
import mk.ekstrakt.fiscalit.task.CreateReceipt;
import mk.ekstrakt.fiscalit.task.InsertInDB;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.DataSingleton;
import mk.ekstrakt.fiscalit.util.Signer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J3 sell, J4 edit the open receipt, J5 close and print it, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInPrinter.class)
public class SellingTest {
    private Host host;

    @Before
    public void start() throws Exception {
        // A fresh temporary folder per test gives each test its own app data.
        host = new Host(Files.createTempDirectory("selling").toFile());
        host.start();
    }

    @After
    public void stop() {
        host.server.stop();
    }

    /** Espresso twice, Coca-Cola set to 3 in the quantity dialog, then the receipt screen. */
    private void sell() {
        // A second tap on the same product adds to its existing line rather than adding a new one,
        // so the receipt ends with two items.
        host.tap("Espresso");
        host.tap("Espresso");
        host.tap("Coca-Cola");
        // Tapping the item opens its quantity dialog, where quantity A is typed as 3.
        host.tap("1 x Coca-Cola");
        assertEquals("quantity B is hidden while axb is off", View.GONE, host.view(R.id.et_quantity_b).getVisibility());
        host.type(R.id.et_quantity_a, "3");
        host.tap("Spremi");
        assertTrue(host.texts().contains("3 x Coca-Cola"));
        host.tap("Račun");
    }

    private String total() {
        // The total as the receipt screen shows it, formatted to two decimals.
        return String.valueOf(((TextView) host.view(R.id.tv_total)).getText());
    }

    private static void setting(String name, String value) {
        // Settings keeps values in memory, so the upsert only takes effect after load() rereads
        // them.
        DBHelper.getInstance().settingDAO.upsert(Setting.create(name, value));
        Settings.getInstance().load();
    }

    @Test
    public void dashboardTapsFillTheOpenReceipt() {
        sell();
        List<ReceiptItem> items = DataSingleton.getInstance().getOpenedReceiptItems();
        assertEquals(2, items.size());
        assertEquals(0, new BigDecimal(2).compareTo(items.get(0).getQuantity()));
        assertEquals(0, new BigDecimal(3).compareTo(items.get(1).getQuantity()));
        assertEquals("Račun", host.title());
        // 2 x 10.00 + 3 x 14.00 = 62.00.
        assertEquals("62.00", total());
    }

    @Test
    public void discountAndDeleteChangeTheTotal() {
        sell();
        host.tap("2.00 x 10.00");
        host.tap("Popust (%)");
        host.type(R.id.et_discount, "10");
        host.tap("Spremi");
        host.tap("Spremi");
        // A 10% discount takes Espresso from 10.00 to 9.00: 2 x 9.00 + 42.00 = 60.00.
        assertEquals("60.00", total());
        assertTrue(host.texts().contains("2.00 x 9.00"));

        host.tap("2.00 x 9.00");
        host.tap("Obriši");
        host.tap("Da");
        // Deleting the Espresso line leaves only Coca-Cola: 3 x 14.00 = 42.00.
        assertEquals("42.00", total());
        assertFalse(host.texts().contains("Espresso"));
        assertEquals(1, DataSingleton.getInstance().getOpenedReceiptItems().size());
    }

    @Test
    public void quantityOrDiscountThatIsNoNumberIsRefusedAndTheDialogStays() {
        host.tap("Espresso");
        host.tap("1 x Espresso");
        // An empty quantity is refused with a message, and after OK the same dialog accepts a
        // valid value.
        host.type(R.id.et_quantity_a, "");
        host.tap("Spremi");
        assertTrue(host.texts().contains("Molimo unesite ispravan broj!"));
        host.tap("OK");
        host.type(R.id.et_quantity_a, "2");
        host.tap("Spremi");
        assertTrue(host.texts().contains("2 x Espresso"));

        host.tap("Račun");
        host.tap("2.00 x 10.00");
        host.tap("Popust (%)");
        // "10%" is not a number either; the discount dialog stays open and the stored discount
        // stays zero.
        host.type(R.id.et_discount, "10%");
        host.tap("Spremi");
        assertTrue(host.texts().contains("Molimo unesite ispravan broj!"));
        host.tap("OK");
        assertTrue(host.view(R.id.et_discount).isShown());
        assertEquals(0, BigDecimal.ZERO.compareTo(DataSingleton.getInstance().getOpenedReceiptItems().get(0).getDiscount()));
    }

    @Test
    public void closingStoresSignsAndPrintsTheReceipt() throws Exception {
        try (InputStream p12 = getClass().getResourceAsStream("/certificate/test.p12")) {
            // The test certificate is stored in Base64 as the raw certificate setting, so closing
            // the receipt can compute a ZKI with it.
            setting("rawCertificate", Base64.encodeToString(p12.readAllBytes(), Base64.NO_WRAP));
        }
        setting("certificatePassword", "test1234");
        sell();
        // Payment type at index 1 is stored as "K".
        host.select(R.id.spinner_payment_type, 1);
        host.tap("Ispiši račun");
        host.tap("Stand-in printer");

        Receipt receipt = DBHelper.getInstance().receiptDAO.getReceipts().get(0);
        assertEquals(Long.valueOf(1), receipt.getBroj());
        assertNotNull(receipt.getDate());
        assertEquals("62.00", receipt.getTotal().toPlainString());
        assertEquals("K", receipt.getPaymentMethod());
        // With fiscal mode off, the receipt is still marked fiscalised.
        assertTrue("fiscalMode off only marks it", receipt.isFiscalized());
        assertTrue(receipt.getZki(), receipt.getZki().matches("[0-9a-f]{32}"));
        // Recomputing the ZKI from the stored receipt must match the stored value, so the
        // signature covers the number, date and total as saved.
        assertEquals("the ZKI covers the stored number, date and total", Signer.getZKI(receipt), receipt.getZki());

        Product espresso = DBHelper.getInstance().productDAO.getProductByID(1L);
        // The product's price is raised after the sale; the receipt items keep the price and tax
        // rates copied at closing.
        espresso.setPrice(new BigDecimal(11));
        DBHelper.getInstance().productDAO.update(espresso);
        List<ReceiptItem> items = DBHelper.getInstance().receiptItemDAO.getItemsForReceipt(receipt.getId());
        assertEquals(2, items.size());
        assertEquals("10.00", items.get(0).getPrice().toPlainString());
        assertEquals("25.00", items.get(0).getTax1().toPlainString());
        assertEquals("13.00", items.get(1).getTax1().toPlainString());
        assertEquals("3.00", items.get(1).getTax2().toPlainString());

        assertTrue(DataSingleton.getInstance().getOpenedReceiptItems().isEmpty());
        assertEquals("Početna", host.title());
        String printed = "";
        // Printing runs in the background, so this polls for about two seconds until the total
        // line has arrived.
        for (int i = 0; i < 100 && !printed.contains("ZA PLATITI"); i++) {
            Thread.sleep(20);
            printed = StandInPrinter.received();
        }
        assertTrue(printed, printed.contains("1/POSL1/1"));
        assertTrue(printed, printed.contains("Coca-Cola"));
        // (?s) lets .* run across line breaks, so the amount may follow "ZA PLATITI" on a later
        // line.
        assertTrue(printed, printed.matches("(?s).*ZA PLATITI.*62\\.00.*"));
    }

    @Test
    public void anEmptyReceiptIsNotClosed() {
        host.tap("Račun");
        host.tap("Ispiši račun");
        assertEquals("Račun", host.title());
        assertEquals(0L, (long) DBHelper.getInstance().receiptDAO.getReceiptsCount());
        // No printer chooser was opened, so closing stopped before any printing.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void receiptNumbersFollowTheHighestAndTheStartingNumber() {
        // The next number is the larger of the highest stored number plus one and the starting
        // number: 1, then 2; with start 100, 100; with start 50, 101.
        assertEquals(1L, (long) close());
        assertEquals(2L, (long) close());
        setting("pocetniBrojRacuna", "100");
        assertEquals(100L, (long) close());
        setting("pocetniBrojRacuna", "50");
        assertEquals(101L, (long) close());
    }

    private Long close() {
        Receipt receipt = new Receipt();
        receipt.setItems(new ArrayList<>());
        // Runs the closing steps without the UI on a receipt with no items; it is stored only once
        // InsertInDB runs.
        new CreateReceipt().run(receipt, host.activity());
        new InsertInDB().run(receipt, host.activity());
        return DBHelper.getInstance().receiptDAO.getReceiptByID(receipt.getId()).getBroj();
    }

    @Test
    public void itemArithmetic() {
        ReceiptItem item = new ReceiptItem();
        item.setPrice(new BigDecimal("14.00"));
        item.setQuantityA(new BigDecimal(2));
        item.setQuantityB(new BigDecimal("1.5"));
        // add raises quantity A by one to 3. With axb off only A counts: 3 x 14.00 = 42.00.
        item.add(BigDecimal.ONE);
        assertEquals("A only while axb is off", "42.00", item.getTotal().toPlainString());
        // getQuantity reads the axb setting at call time, so the existing item switches to A x B =
        // 3 x 1.5 = 4.5.
        setting("axb", "yes");
        assertEquals(0, new BigDecimal("4.5").compareTo(item.getQuantity()));
        item.setDiscount(new BigDecimal(15));
        // 14.00 less 15% is 11.90, and 11.90 x 4.5 = 53.55.
        assertEquals("11.90", item.getPriceWithDiscount().toPlainString());
        assertEquals("53.55", item.getTotal().toPlainString());
        item.setPrice(new BigDecimal("0.35"));
        item.setQuantityA(new BigDecimal(-3));
        item.setQuantityB(BigDecimal.ONE);
        // The 15% discount is still set, so 0.35 x 0.85 = 0.2975, and x -3 gives -0.8925, which
        // rounds to -0.89. Rounding the unit price first would give 0.30 x -3 = -0.90.
        assertEquals("storno items are negative, rounded half up", "-0.89", item.getTotal().toPlainString());
        Receipt receipt = new Receipt();
        ReceiptItem other = new ReceiptItem();
        other.setPrice(new BigDecimal("10.00"));
        other.setQuantityA(BigDecimal.ONE);
        receipt.setItems(Arrays.asList(item, other));
        // -0.89 + 10.00 = 9.11.
        assertEquals("9.11", receipt.calculateTotal().toPlainString());
    }
}
