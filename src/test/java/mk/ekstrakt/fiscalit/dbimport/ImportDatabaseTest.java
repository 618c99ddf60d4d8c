package mk.ekstrakt.fiscalit.dbimport;

import android.widget.TextView;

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
import java.nio.file.StandardCopyOption;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.host.Host;
import mk.ekstrakt.fiscalit.host.StandInPrinter;
import mk.ekstrakt.fiscalit.model.Product;
import mk.ekstrakt.fiscalit.ui.dialog.ProgressDialog;
import mk.ekstrakt.fiscalit.ui.fragment.settings.ImportDatabaseFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J15: a database file made by the app replaces its data, from a local file or from the cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInPrinter.class)
public class ImportDatabaseTest {
    private Host host;
    private File backup;

    /** The app's database with one more product (Tiramisu), which the running app then lacks. */
    @Before
    public void start() throws Exception {
        host = new Host(new File("target/test-import"));
        host.start();
        Product tiramisu = new Product();
        tiramisu.setName("Tiramisu");
        tiramisu.setPrice(new BigDecimal(25));
        tiramisu.setTaxGroupID(5L);
        // The product is written straight through the DAO rather than the UI, so it is in the
        // database file that pull copies next.
        DBHelper.getInstance().productDAO.insert(tiramisu);
        backup = File.createTempFile("backup", ".db");
        // pull closes the database before copying, and the restart brings the app back up on the
        // same file before the DAO is used again.
        host.pull(backup);
        host.restart();
        // Deleting ID 5 relies on the insert above having taken that ID. Afterwards the running
        // data lack Tiramisu while the backup still has it.
        DBHelper.getInstance().productDAO.delete(DBHelper.getInstance().productDAO.getProductByID(5L));
        host.open(new ImportDatabaseFragment());
    }

    @After
    public void stop() {
        host.server.stop();
        // Only the temporary backup is removed here; the cloud test deletes its own served copy.
        backup.delete();
    }

    @Test
    public void aLocalFileReplacesTheData() {
        host.tap("Uvoz baze iz datoteke");
        // pick answers the file request that the tap started, so it has to come after the tap.
        host.pick(backup);
        restartsWithTiramisu();
    }

    @Test
    public void theCloudImportDownloadsTheFileOfThisStoreUnit() throws Exception {
        // The server looks the file up under these three keys, so copying the backup to this path
        // gives the cloud import something to download.
        File served = host.server.backupFile("12345678903", "POSL1", "1");
        served.getParentFile().mkdirs();
        Files.copy(backup.toPath(), served.toPath(), StandardCopyOption.REPLACE_EXISTING);
        host.tap("Uvoz baze iz oblaka");
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ProgressDialog).findFirst().get();
        // Host settles the background work before tap returns, so the progress dialog must already
        // be dismissed at this point.
        assertFalse(progress.isShowing());
        restartsWithTiramisu();
        served.delete();
    }

    @Test
    public void anUnknownStoreUnitShowsTheErrorAndKeepsTheData() {
        host.tap("Uvoz baze iz oblaka");
        // No file was put on the server in this test, so the download fails.
        assertEquals("Import failed", ShadowToast.getTextOfLatestToast());
        TextView status = ShadowDialog.getLatestDialog().findViewById(R.id.tv_progress_bar_status);
        assertEquals("Connection failed!", status.getText().toString());
        // Four is the product count that setup left after deleting Tiramisu, so an unchanged count
        // shows the data were kept.
        assertEquals(4, DBHelper.getInstance().productDAO.getProducts().size());
    }

    /** The import's alert, its OK ending the app, and the next start with the imported product. */
    private void restartsWithTiramisu() {
        assertEquals("Uspjeh", host.texts().get(0));
        host.tap("OK");
        // OK has to end the activity; the restart then opens whatever database file the import
        // left.
        assertTrue(host.activity().isFinishing());
        host.restart();
        assertTrue(host.texts().contains("Tiramisu"));
    }
}
