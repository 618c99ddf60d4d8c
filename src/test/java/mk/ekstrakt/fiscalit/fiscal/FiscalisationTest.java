package mk.ekstrakt.fiscalit.fiscal;

import android.app.Dialog;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.exception.HTTPException;
import mk.ekstrakt.fiscalit.host.Host;
import mk.ekstrakt.fiscalit.host.StandInPrinter;
import mk.ekstrakt.fiscalit.model.Receipt;
import mk.ekstrakt.fiscalit.model.ReceiptItem;
import mk.ekstrakt.fiscalit.model.Setting;
import mk.ekstrakt.fiscalit.service.HTTP;
import mk.ekstrakt.fiscalit.service.Settings;
import mk.ekstrakt.fiscalit.service.XMLRequests;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.Signer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** J6 fiscalise a receipt, J7 fiscalise all pending, J8 storno / late fiscalisation / reprint, and what they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInPrinter.class)
public class FiscalisationTest {
    /**
     * Namespace of the request elements. text and taxes look elements up under it, which only
     * works because parse is namespace-aware.
     */
    private static final String F73 = "http://www.apis-it.hr/fin/2012/types/f73";
    private Host host;
    private File data;

    @Before
    public void start() throws Exception {
        // Each test gets a fresh directory, so the XML logs and server files checked below cannot
        // carry over from another test.
        data = Files.createTempDirectory("fiscal").toFile();
        host = new Host(data);
        host.start();
        // The user's own certificate, stored as AppSettingsFragment stores it, and fiscalisation on.
        try (InputStream p12 = getClass().getResourceAsStream("/certificate/test.p12")) {
            // NO_WRAP keeps the Base64 text on one line, as a single setting value.
            setting("rawCertificate", Base64.encodeToString(p12.readAllBytes(), Base64.NO_WRAP));
        }
        setting("certificatePassword", "test1234");
        setting("fiscalMode", "yes");
    }

    @After
    public void stop() {
        host.server.stop();
    }

    private static void setting(String name, String value) {
        DBHelper.getInstance().settingDAO.upsert(Setting.create(name, value));
        // Settings is loaded again after every write so that the app reads the new value on its
        // next action.
        Settings.getInstance().load();
    }

    /** Sells the products, closes the receipt and prints it (choosing the printer the first time). */
    private void close(String... products) {
        for (String product : products) {
            host.tap(product);
        }
        // After the products are tapped, these two taps close the receipt and print it. The
        // printer chooser appears only while no printer has been chosen, so the check on its name
        // makes the helper work both the first time and later.
        host.tap("Račun");
        host.tap("Ispiši račun");
        if (host.texts().contains("Stand-in printer")) {
            host.tap("Stand-in printer");
        }
    }

    private static Receipt receipt(long id) {
        return DBHelper.getInstance().receiptDAO.getReceiptByID(id);
    }

    private void openSaved(String name) {
        host.menu(R.id.nav_reports);
        host.tap("Pregled računa");
        host.tap(name);
    }

    private static boolean printed(String text) throws InterruptedException {
        // Printing can finish after settle returns, so this polls up to 100 times at 20 ms (about
        // 2 seconds) and then reports the last check.
        for (int i = 0; i < 100 && !StandInPrinter.received().contains(text); i++) {
            Thread.sleep(20);
        }
        return StandInPrinter.received().contains(text);
    }

    /** The texts of every dialog still showing (an error alert may sit under the printer chooser). */
    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // Unlike Host.texts, which reads only the dialog on top, this gathers every showing
        // dialog, so an error alert under the printer chooser is still found.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        // The instanceof test in the loop condition makes leaf views loop zero times. Empty and
        // hidden TextViews are also collected, which Host.collect skips.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void aClosedReceiptGetsItsJirFromTheTaxServerOnThePrintoutAndInTheLogs() throws Exception {
        File backup = new File(data, "backup");
        backup.mkdirs();
        // backupPath decides where xml_log.txt is written, and demo mode off is what makes
        // cloud_xml_log.txt appear in the data folder, as the drawer test's check shows.
        setting("backupPath", backup.getPath());
        setting("demoMode", "no");
        close("Espresso");

        Receipt receipt = receipt(1);
        assertTrue(receipt.isFiscalized());
        // Exactly one JIR was issued, and it is the one stored on receipt 1.
        assertEquals(Arrays.asList(receipt.getJir()), host.server.jirs());
        assertTrue(StandInPrinter.received(), printed(receipt.getJir()));
        // The first request body sent to the server must appear word for word in both logs.
        String request = host.server.fiscalRequests().get(0);
        assertTrue(new String(Files.readAllBytes(new File(backup, "xml_log.txt").toPath()), StandardCharsets.UTF_8).contains(request));
        assertTrue(new String(Files.readAllBytes(new File(data, "cloud_xml_log.txt").toPath()), StandardCharsets.UTF_8).contains(request));
    }

    @Test
    public void aRejectedRequestShowsTheTaxServersErrorAndLeavesTheReceiptUnfiscalised() {
        // An operator OIB of 123 is rejected by the server. The expected message ends in a
        // newline, so the comparison is exact.
        setting("operaterOIB", "123");
        close("Espresso");

        assertTrue(dialogTexts().contains("Greška u fiskalizacija"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("s001: Neispravno polje OibOper: '123'\n"));
        assertFalse(receipt(1).isFiscalized());
        assertNull(receipt(1).getJir());
        assertTrue(host.server.jirs().isEmpty());
    }

    @Test
    public void anAnswerWithoutAJirLeavesTheReceiptUnfiscalised() {
        // Pointing the fiscal URL at the version endpoint produces an answer that has no JIR in
        // it.
        setting("fiscalURL", host.server.url("/version"));
        close("Espresso");

        assertTrue(dialogTexts().toString(), dialogTexts().contains("Greska: odgovor bez JIR-a"));
        assertFalse(receipt(1).isFiscalized());
        assertNull(receipt(1).getJir());
    }

    @Test
    public void receiptsLeftWhileTheTaxServerWasDownAreFiscalisedFromTheDrawer() {
        host.server.setTaxServerUp(false);
        close("Espresso");
        // OK dismisses the first error alert, so the second sale starts from the main screen. The
        // second alert is left showing for the check below.
        host.tap("OK");
        close("Pizza");
        assertTrue(dialogTexts().contains("Greška u fiskalizacija"));
        assertFalse("demo mode keeps no cloud XML log", new File(data, "cloud_xml_log.txt").exists());
        host.server.setTaxServerUp(true);

        // The restart is what shows the count toast and the drawer item for the two pending
        // receipts.
        host.restart();
        assertEquals("Imate 2 nefiskalizirani racuni.", ShadowToast.getTextOfLatestToast());
        MenuItem item = ((NavigationView) host.activity().findViewById(R.id.nav_view)).getMenu().findItem(R.id.nefiskalizirani_racuni);
        assertTrue(item.isVisible());
        assertEquals("Nefiskalizirani racuni (2)", String.valueOf(item.getTitle()));

        // One tap on the drawer item fiscalises both receipts, empties the pending count and hides
        // the item again.
        host.menu(R.id.nefiskalizirani_racuni);
        assertEquals(2, host.server.jirs().size());
        assertTrue(receipt(1).isFiscalized() && receipt(2).isFiscalized());
        assertTrue(host.server.jirs().containsAll(Arrays.asList(receipt(1).getJir(), receipt(2).getJir())));
        assertEquals(0L, (long) DBHelper.getInstance().receiptDAO.getNonfiscalizedReceiptsCount());
        assertFalse(item.isVisible());
    }

    @Test
    public void aStornoIsFiscalisedAndLinksBothReceipts() throws Exception {
        // Two taps on Espresso make one line of quantity 2, so the storno line is -2 and the
        // storno total is -20.00.
        close("Espresso", "Espresso");
        openSaved("1/POSL1/1");
        assertFalse("a fiscalised receipt offers no late fiscalisation", host.texts().contains("Fiskaliziraj"));
        host.tap("Storno");

        Receipt original = receipt(1), storno = receipt(2);
        assertTrue(storno.isStorno());
        assertEquals(Long.valueOf(1), storno.getStornedID());
        assertEquals("-20.00", storno.getTotal().toPlainString());
        assertEquals(0, new BigDecimal(-2).compareTo(DBHelper.getInstance().receiptItemDAO.getItemsForReceipt(2L).get(0).getQuantityA()));
        assertTrue(storno.isFiscalized());
        // The server issues JIRs in order, so the second one (index 1) belongs to the storno.
        assertEquals(host.server.jirs().get(1), storno.getJir());
        assertTrue(host.server.fiscalRequests().get(1).contains("<tns:IznosUkupno>-20.00</tns:IznosUkupno>"));
        assertTrue(original.isStorned());
        assertEquals(Long.valueOf(2), original.getStornoID());
        assertTrue(printed(storno.getJir()));

        openSaved("1/POSL1/1");
        // The storned original no longer offers Storno.
        assertFalse("a storned receipt is not storned again", host.texts().contains("Storno"));
    }

    @Test
    public void aSavedReceiptIsFiscalisedLateAndReprintedWithItsJir() throws Exception {
        host.server.setTaxServerUp(false);
        close("Pizza");
        host.tap("OK");
        host.server.setTaxServerUp(true);
        assertFalse(receipt(1).isFiscalized());

        openSaved("1/POSL1/1");
        host.tap("Fiskaliziraj");
        assertEquals(Arrays.asList(receipt(1).getJir()), host.server.jirs());
        assertTrue(receipt(1).isFiscalized());

        // Clearing the printer buffer means the check below only sees the reprint, not the first
        // printout.
        StandInPrinter.clear();
        openSaved("1/POSL1/1");
        assertFalse(host.texts().contains("Fiskaliziraj"));
        host.tap("Ispiši račun");
        assertTrue(StandInPrinter.received(), printed(receipt(1).getJir()));
        // Only one receipt exists, so the reprint reused the saved receipt.
        assertEquals("a reprint makes no new receipt", 1L, (long) DBHelper.getInstance().receiptDAO.getReceiptsCount());
    }

    @Test
    public void theZkiIsTheMd5OfTheRsaSha1SignatureOfTheReceiptsKeyFields() throws Exception {
        Receipt receipt = new Receipt();
        receipt.setDate(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").parse("01.02.2020 13:14:15"));
        receipt.setBroj(12L);
        receipt.setStoreUnit("POSL1");
        receipt.setStoreUnitNumber("3");
        receipt.setTotal(new BigDecimal("62.5"));

        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream p12 = getClass().getResourceAsStream("/certificate/test.p12")) {
            store.load(p12, "test1234".toCharArray());
        }
        Signature rsa = Signature.getInstance("SHA1withRSA");
        rsa.initSign((PrivateKey) store.getKey(store.aliases().nextElement(), "test1234".toCharArray()));
        // The signed text joins a leading value that is not set on this receipt, then the date,
        // number 12, store unit POSL1, unit number 3, and the total with two decimals (62.50).
        rsa.update("1234567890301.02.2020 13:14:1512POSL1362.50".getBytes(StandardCharsets.UTF_8));
        StringBuilder expected = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(rsa.sign())) {
            // %02x turns each of the 16 MD5 bytes into two lowercase hex digits, giving a
            // 32-character code.
            expected.append(String.format("%02x", b));
        }
        assertEquals(expected.toString(), Signer.getZKI(receipt));

        setting("certificatePassword", "wrong");
        // With the wrong password the key store cannot be opened, and getZKI returns the string
        // ERROR instead of throwing.
        assertEquals("a certificate that does not open gives no code", "ERROR", Signer.getZKI(receipt));
    }

    @Test
    public void theRequestCarriesTheNumberTotalAndTaxBreakdown() throws Exception {
        Receipt receipt = new Receipt();
        receipt.setDate(new Date());
        receipt.setBroj(7L);
        receipt.setPaymentMethod("K");
        receipt.setItems(Arrays.asList(item("10.00", 2, 0, 25, 0), item("20.00", 1, 10, 25, 0), item("14.00", 3, 0, 13, 3)));
        // Total: 10.00 × 2 = 20.00, plus 20.00 less 10 % = 18.00, plus 14.00 × 3 = 42.00, giving
        // 80.00.
        receipt.setTotal(receipt.calculateTotal());

        // A fixed 32-character code is passed in, so ZastKod can be compared without signing
        // anything.
        Document doc = parse(new XMLRequests().getReceiptXMLWriter(receipt, "0123456789abcdef0123456789abcdef"));
        assertEquals("7", text(doc.getDocumentElement(), "BrOznRac"));
        assertEquals("80.00", text(doc.getDocumentElement(), "IznosUkupno"));
        assertEquals("K", text(doc.getDocumentElement(), "NacinPlac"));
        assertEquals("0123456789abcdef0123456789abcdef", text(doc.getDocumentElement(), "ZastKod"));
        // 25 %: 20.00 / 1.25 = 16.00 and 18.00 (10 % off 20.00) / 1.25 = 14.40; 13 % + 3 %: 42.00 / 1.16 = 36.21
        assertEquals("{13.00=36.21/4.71, 25.00=30.40/7.60}", taxes(doc, "Pdv"));
        // The rates apply to the bases: 30.40 × 0.25 = 7.60 and 36.21 × 0.13 = 4.7073, which
        // rounds to 4.71. The 3 % Pnp shares the 36.21 base: 36.21 × 0.03 = 1.0863, which rounds
        // to 1.09.
        assertEquals("{3.00=36.21/1.09}", taxes(doc, "Pnp"));
    }

    /**
     * discount is a percentage off the price, and tax1 and tax2 are two rates, with 0 meaning no
     * second tax.
     */
    private static ReceiptItem item(String price, int quantity, int discount, int tax1, int tax2) {
        ReceiptItem item = new ReceiptItem();
        item.setPrice(new BigDecimal(price));
        item.setQuantityA(new BigDecimal(quantity));
        item.setDiscount(new BigDecimal(discount));
        item.setTax1(new BigDecimal(tax1));
        item.setTax2(new BigDecimal(tax2));
        return item;
    }

    private static Document parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, elements have no local name, and getElementsByTagNameNS
        // would find nothing.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    private static String text(Element parent, String name) {
        // Takes the first match anywhere below parent; a missing element makes item(0) null and
        // the call fails.
        return parent.getElementsByTagNameNS(F73, name).item(0).getTextContent();
    }

    /** Rate=base/amount of each Porez in the Pdv or Pnp element. */
    private static String taxes(Document doc, String kind) {
        // The TreeMap sorts by rate text, so 13.00 comes before 25.00 and the expected string has
        // a fixed order.
        TreeMap<String, String> taxes = new TreeMap<>();
        NodeList porezi = ((Element) doc.getElementsByTagNameNS(F73, kind).item(0)).getElementsByTagNameNS(F73, "Porez");
        for (int i = 0; i < porezi.getLength(); i++) {
            Element porez = (Element) porezi.item(i);
            taxes.put(text(porez, "Stopa"), text(porez, "Osnovica") + "/" + text(porez, "Iznos"));
        }
        return taxes.toString();
    }

    @Test
    public void httpErrorsSurfaceAsHttpExceptionsWithTheServersAnswer() {
        // A malformed body is answered with an s001 fault, while a server that is down gives a
        // fixed text. Port 1 has nothing listening, so the connection error is passed on as the
        // response.
        assertTrue(httpError(host.server.url("/fiscal"), "<x/>").contains("<tns:SifraGreske>s001</tns:SifraGreske>"));
        host.server.setTaxServerUp(false);
        assertEquals("Servis nije dostupan", httpError(host.server.url("/fiscal"), "<x/>"));
        assertTrue(httpError("http://127.0.0.1:1/fiscal", "<x/>").contains("ConnectException"));
    }

    private static String httpError(String url, String body) {
        try {
            HTTP.send(url, body);
        } catch (HTTPException e) {
            return e.getResponse();
        }
        fail("no HTTPException");
        // Unreachable after fail, but the method still needs a return value to compile.
        return null;
    }
}
