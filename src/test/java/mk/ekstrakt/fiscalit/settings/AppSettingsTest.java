package mk.ekstrakt.fiscalit.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Date;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.host.Host;
import mk.ekstrakt.fiscalit.host.StandInPrinter;
import mk.ekstrakt.fiscalit.model.Receipt;
import mk.ekstrakt.fiscalit.service.Settings;
import mk.ekstrakt.fiscalit.ui.fragment.settings.AppSettingsAdminFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.Signer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: app settings, the demo -> real switch with the certificate, the admin screen's printer test. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInPrinter.class)
public class AppSettingsTest {
    private static final String TREE = "content://com.android.externalstorage.documents/tree/primary%3ADownload";
    private Host host;
    private File p12;

    @Before
    public void start() throws Exception {
        host = new Host(new File("target/test-settings"));
        host.start();
        p12 = new File(Environment.getExternalStorageDirectory(), "Download/test.p12");
    }

    @After
    public void stop() {
        host.server.stop();
    }

    @Test
    public void savedSettingsAreReloadedAndShowOnTheNextPrintout() throws Exception {
        host.menu(R.id.nav_settings);
        host.tap("Postavke aplikacije");
        host.type(R.id.store_unit, "PJ7");
        host.type(R.id.printer_header, "Kafic Sunce");
        host.type(R.id.printer_footer, "Hvala na posjeti");
        host.type(R.id.operater_name, "Ana");
        host.tap("Količina A x B");
        host.tap("Backup lokacija");
        host.tap("Download/");
        host.tap("OK");
        host.tap("Spremi");
        assertEquals("Početna", host.title());

        host.restart();
        host.menu(R.id.nav_settings);
        host.tap("Postavke aplikacije");
        assertEquals("PJ7", text(R.id.store_unit));
        assertEquals("Ana", text(R.id.operater_name));
        assertEquals(p12.getParent(), text(R.id.et_backup_location_path));
        assertTrue(((CompoundButton) host.view(R.id.axb)).isChecked());

        host.menu(R.id.nav_home);
        sellAndPrint();
        String printout = printed("Hvala na posjeti");
        assertTrue(printout, printout.contains("Kafic Sunce") && printout.contains("1/PJ7/1"));
    }

    @Test
    public void officeSpaceFormShowsTheStoredValuesAndNumbersTheNextReceipt() throws Exception {
        host.menu(R.id.nav_settings);
        host.tap("Poslovni prostor");
        assertEquals("POSL1", text(R.id.et_business_unit));
        host.type(R.id.et_business_unit, "PP2");
        host.type(R.id.et_broj_kase, "3");
        host.type(R.id.et_opening_times, "08-16");
        host.tap("Spremi");
        assertEquals("Početna", host.title());

        host.restart();
        host.menu(R.id.nav_settings);
        host.tap("Poslovni prostor");
        assertEquals("PP2", text(R.id.et_business_unit));
        assertEquals("3", text(R.id.et_broj_kase));
        assertEquals("08-16", text(R.id.et_opening_times));

        host.menu(R.id.nav_home);
        sellAndPrint();
        assertTrue(printed("1/PP2/3").contains("1/PP2/3"));
    }

    @Test
    public void realModeIsRefusedWithoutAnOpeningCertificateAndAcceptedWithIt() throws Exception {
        sellAndPrint();
        host.menu(R.id.nav_settings);
        host.tap("Postavke aplikacije");
        host.tap("Realni mod");
        host.tap("Spremi");
        host.tap("Ne");
        assertTrue("Ne goes back to demo", ((CompoundButton) host.view(R.id.demo_mode)).isChecked());
        assertEquals("yes", Settings.get("demoMode"));

        host.tap("Realni mod");
        save();
        assertTrue(host.texts().contains("Molimo popunite sve podatke!"));
        host.tap("OK");
        host.type(R.id.operater_code, "1");
        host.type(R.id.operater_name, "Ana");
        host.type(R.id.operater_oib, "12345678903");
        host.tap("Backup lokacija");
        host.tap("OK");
        host.type(R.id.certificate_password, "test1234");
        save();
        assertEquals("no certificate chosen", "Certifikat nije validan", host.texts().get(0));
        host.tap("OK");
        host.tap("Certifikat");
        host.tap("Download/");
        host.tap("test.p12");
        host.type(R.id.certificate_password, "wrong");
        save();
        assertEquals("wrong password", "Certifikat nije validan", host.texts().get(0));
        host.tap("OK");
        assertEquals("yes", Settings.get("demoMode"));

        host.type(R.id.certificate_password, "test1234");
        save();
        assertEquals("Početna", host.title());
        assertEquals("no", Settings.get("demoMode"));
        assertEquals(p12.getPath(), Settings.get("certificateFilename"));
        assertEquals(Base64.encodeToString(Files.readAllBytes(p12.toPath()), Base64.DEFAULT), Settings.get("rawCertificate"));
        assertEquals(0, DBHelper.getInstance().receiptDAO.getReceipts().size());
        assertEquals(0, DBHelper.getInstance().receiptItemDAO.getReceiptItems().size());
        Receipt receipt = new Receipt();
        receipt.setBroj(1L);
        receipt.setDate(new Date());
        receipt.setTotal(BigDecimal.TEN);
        assertTrue("Signer opens the stored certificate", Signer.getZKI(receipt).matches("[0-9a-f]{32}"));

        // the next resume asks the licence server, which refuses: the dialog has no way past it
        host.controller.pause().resume();
        host.settle();
        assertEquals("Licenca nije validna!", host.texts().get(0));
        ShadowDialog.getLatestDialog().onBackPressed();
        host.settle();
        assertEquals(2, host.texts().size());
        assertEquals("Licenca nije validna!", host.texts().get(0));
    }

    @Test
    public void adminScreenTestsThePrinterAndSavesWithThePickedFiles() throws Exception {
        host.open(new AppSettingsAdminFragment());
        host.select(R.id.spinner_qr_print_mode, 21);
        host.tap("Test printera");
        host.tap("Stand-in printer");
        String printout = printed("https://fiscal.example");
        // GS ( k, function 180: store the data (its length + 3 in pL pH), then function 181: print
        assertTrue(printout, printout.startsWith("GS ( k\n"));
        assertTrue(printout.contains("\u001d(k\u0019\u00001P0https://fiscal.example\u001d(k\u0003\u00001Q0"));

        host.tap("Realni mod");
        host.tap("Certifikat");
        host.pick(p12);
        // the system's folder picker answers with a document tree
        host.tap("Backup lokacija");
        Intent picker = shadowOf(host.activity()).getNextStartedActivityForResult().intent;
        shadowOf(host.activity()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(TREE)));
        host.settle();
        assertEquals("the folder stays writable after a restart", Uri.parse(TREE),
                host.activity().getContentResolver().getPersistedUriPermissions().get(0).getUri());
        host.type(R.id.certificate_password, "test1234");
        save();
        assertEquals("no", Settings.get("demoMode"));
        assertEquals("GS ( k", Settings.get("qrCodePrintMode"));
        assertEquals(TREE, Settings.get("backupPath"));
        assertEquals(Uri.fromFile(p12).toString(), Settings.get("certificateFilename"));
        // the save's licence check: refused out of demo mode
        assertEquals("Licenca nije validna!", host.texts().get(0));
    }

    /** Spremi, then both confirmations of leaving demo mode. */
    private void save() {
        host.tap("Spremi");
        host.tap("Da");
        host.tap("Da");
    }

    private void sellAndPrint() {
        host.tap("Espresso");
        host.menu(R.id.nav_current_bull);
        host.tap("Ispiši račun");
        host.tap("Stand-in printer");
    }

    /** What the printer received, once it holds the given text. */
    private static String printed(String last) throws InterruptedException {
        for (int i = 0; i < 150 && !StandInPrinter.received().contains(last); i++) {
            Thread.sleep(20);
        }
        return new String(StandInPrinter.receivedBytes(), java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private String text(int id) {
        return ((TextView) host.view(id)).getText().toString();
    }
}
