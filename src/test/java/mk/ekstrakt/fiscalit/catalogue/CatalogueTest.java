package mk.ekstrakt.fiscalit.catalogue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.host.Host;
import mk.ekstrakt.fiscalit.host.StandInPrinter;
import mk.ekstrakt.fiscalit.model.Operater;
import mk.ekstrakt.fiscalit.model.Product;
import mk.ekstrakt.fiscalit.model.ProductGroup;
import mk.ekstrakt.fiscalit.model.TaxGroup;
import mk.ekstrakt.fiscalit.ui.fragment.dashboard.DashboardProductGroupFragment;
import mk.ekstrakt.fiscalit.ui.fragment.dashboard.OperaterLoginFragment;
import mk.ekstrakt.fiscalit.ui.fragment.settings.KupacFragment;
import mk.ekstrakt.fiscalit.ui.fragment.settings.OperatersListFragment;
import mk.ekstrakt.fiscalit.ui.fragment.settings.ProductGroupsListFragment;
import mk.ekstrakt.fiscalit.ui.fragment.settings.ProductsListFragment;
import mk.ekstrakt.fiscalit.ui.fragment.settings.TaxGroupsListFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.DataSingleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInPrinter.class)
public class CatalogueTest {
    private Host host;
    private DBHelper db;

    @Before
    public void start() throws Exception {
        host = new Host(new File("target/test-catalogue"));
        host.start();
        // Fetched after host.start, once the app is running.
        db = DBHelper.getInstance();
    }

    @After
    public void stop() {
        // Runs even when a test fails, so every test's server is stopped.
        host.server.stop();
    }

    @Test
    public void productAddedEditedAndDeletedReachesTheDashboard() {
        host.menu(R.id.nav_settings);
        host.tap("Artikli");
        host.tap("Novi artikl");
        assertFalse("no delete on a new product", host.texts().contains("Obriši"));
        host.type(R.id.et_product_name, "Sok");
        // A comma decimal is refused with an alert; the dot form typed after OK is accepted.
        host.type(R.id.et_product_price, "12,5");
        // Position 9 of the tax group spinner is the group found below as Bezalkoholna.
        host.select(R.id.spinner_tax_groups, 9);
        host.tap("Spremi");
        assertTrue(host.texts().contains("Molimo unesite ispravan broj!"));
        host.tap("OK");
        host.type(R.id.et_product_price, "12.5");
        host.tap("Spremi");

        // Tapping the saved row reopens its editor, where the chosen tax group shows.
        host.tap("Sok");
        assertTrue(host.texts().contains("Bezalkoholna"));
        host.type(R.id.et_product_price, "13");
        host.tap("Spremi");
        host.tap("Pizza");
        host.tap("Obriši");
        // Delete in the editor returns to the list without that product.
        assertFalse(host.texts().contains("Pizza"));

        host.menu(R.id.nav_home);
        List<String> dashboard = host.texts();
        // On the dashboard each product's price text comes just before its name, so the entry
        // before Sok is its edited price, 13 formatted with two decimals.
        assertEquals("13.00", dashboard.get(dashboard.indexOf("Sok") - 1));
        assertFalse(dashboard.contains("Pizza"));
        host.tap("Sok");
        // A tap on a dashboard product adds one unit to the open receipt, shown as quantity x
        // name.
        assertTrue(host.texts().contains("1 x Sok"));
        Product sold = DataSingleton.getInstance().getOpenedReceiptItems().get(0).getProduct();
        assertEquals("Bezalkoholna", sold.getTaxGroup().getName());
    }

    @Test
    public void clientsAreAddedSortedFoundRefusedAndDeleted() {
        host.menu(R.id.nav_settings);
        host.tap("Kupci");
        // The list screen puts its own title on the toolbar.
        assertEquals("Kupci", host.title());
        host.tap("Novi kupac");
        host.type(R.id.et_kupac_naziv, "Borna");
        host.type(R.id.et_kupac_oib, "69435151530");
        host.tap("Spremi");
        // The name and a valid OIB are given, so the alert is for the empty address.
        assertTrue("address is required", host.texts().contains("Molimo popunite sve podatke!"));
        host.tap("OK");
        host.type(R.id.et_kupac_adresa, "Ilica 1");
        host.tap("Spremi");

        host.tap("Novi kupac");
        host.type(R.id.et_kupac_naziv, "Ana d.o.o.");
        host.type(R.id.et_kupac_oib, "69435151530");
        host.type(R.id.et_kupac_adresa, "Savska 2");
        host.tap("Spremi");
        // The same OIB as Borna is refused even with another name and address; changing only the
        // OIB then saves.
        assertTrue(host.texts().contains("Već postoji kupac s tim OIB-om"));
        host.tap("OK");
        host.type(R.id.et_kupac_oib, "12345678903");
        host.tap("Spremi");
        List<String> list = host.texts();
        // Ana d.o.o. was added after Borna but lists first, so the list is sorted by name, not by
        // insertion.
        assertTrue("sorted by name", list.indexOf("Ana d.o.o.") < list.indexOf("Borna"));

        // Matching ignores case: "bo" finds Borna.
        search("bo");
        assertTrue(host.texts().contains("Borna"));
        assertFalse(host.texts().contains("Ana d.o.o."));
        // An empty query shows every row again, so Ana can be tapped.
        search("");
        host.tap("Ana d.o.o.");
        host.tap("Obriši");
        assertFalse(host.texts().contains("Ana d.o.o."));
        // Only Borna remains in the database.
        assertEquals(1, db.kupacDAO.getKupci().size());
    }

    @Test
    public void csvFileOfClientsIsImportedAndFound() throws Exception {
        host.menu(R.id.nav_settings);
        host.tap("Kupci");
        // The import button starts a system picker for any content rather than reading a file
        // itself.
        host.tap("Uvoz kupaca (CSV)");
        ShadowActivity activity = shadowOf(host.activity());
        Intent picker = activity.peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        File csv = new File(host.activity().getCacheDir(), "kupci.csv");
        // Three client lines and one blank line; Ema has no OIB and Dora no phone or email, so
        // this import does not require every field.
        Files.write(csv.toPath(), ("Cvjetko;69435151530;Ilica 1;01 111;c@x.hr;\r\n"
                + "Dora;12345678903;Savska 2;;;VIP\r\n\r\n"
                + "Ema;;Vlaska 3;;;\r\n").getBytes(StandardCharsets.UTF_8));
        // The picker covers the app while the user chooses; the list shows again afterwards.
        host.controller.pause().stop();
        // Delivers the picker's result, the file's URI, while the activity is stopped, as the
        // system does before the app comes back.
        activity.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));
        host.controller.restart().resume();
        host.settle();
        assertTrue(host.texts().contains("Done"));
        host.tap("OK");
        // All three lines became clients; the blank line added none.
        assertEquals(3, db.kupacDAO.getKupci().size());
        // Fields map by position: the sixth field of Dora's line is her note.
        assertEquals("VIP", db.kupacDAO.getKupacByOib("12345678903").getNapomena());

        search("em");
        assertTrue(host.texts().contains("Ema"));
        assertFalse(host.texts().contains("Dora"));
    }

    @Test
    public void taxGroupAndProductGroupAreSavedAndListedOrRefused() {
        // Opened directly rather than through the settings menu.
        host.open(new TaxGroupsListFragment());
        host.tap("Nova porezna grupa");
        // With every field empty the fill-in alert comes before any number check.
        host.tap("Spremi");
        assertTrue(host.texts().contains("Molimo popunite sve podatke"));
        host.tap("OK");
        host.type(R.id.et_tax_group_name, "PDV 10%");
        // "5,5" with a comma fails the number check.
        host.type(R.id.et_tax_1, "5,5");
        host.type(R.id.et_tax_2, "0");
        host.tap("Spremi");
        assertTrue(host.texts().contains("Molimo unesite ispravan broj!"));
        host.tap("OK");
        host.type(R.id.et_tax_1, "10");
        host.tap("Spremi");
        // ID 21 and a list of 21 rows mean the app starts with 20 tax groups and the new one takes
        // the next ID.
        TaxGroup added = db.taxGroupDAO.getTaxGroupByID(21L);
        assertEquals("PDV 10%", added.getName());
        // compareTo, not equals, because BigDecimal equals also compares scale and the stored 10
        // may carry decimals.
        assertEquals(0, added.getTax1().compareTo(BigDecimal.TEN));
        assertEquals(21, ((RecyclerView) host.view(R.id.rv_tax_groups)).getAdapter().getItemCount());

        host.open(new ProductGroupsListFragment());
        host.tap("Nova grupa artikala");
        // A name of only spaces counts as empty.
        host.type(R.id.et_product_group_name, "  ");
        host.tap("Spremi");
        assertTrue(host.texts().contains("Molimo popunite sve podatke"));
        host.tap("OK");
        host.type(R.id.et_product_group_name, "Pića");
        host.tap("Spremi");
        assertTrue(host.texts().contains("Pića"));
    }

    @Test
    public void operatorIsSavedOrRefusedAndLogsIn() {
        host.open(new OperatersListFragment());
        host.tap("Novi operater");
        host.type(R.id.et_operater_ime, "Marko");
        // 69435151531 fails the check digit that 69435151530 passes.
        host.type(R.id.et_operater_oib, "69435151531");
        host.type(R.id.et_operater_sifra, "1234");
        host.tap("Spremi");
        assertTrue(host.texts().contains("OIB nije validan!"));
        host.tap("OK");
        host.type(R.id.et_operater_oib, "69435151530");
        host.tap("Spremi");
        assertTrue(host.texts().contains("Marko"));

        host.tap("Novi operater");
        host.type(R.id.et_operater_ime, "Marko");
        host.type(R.id.et_operater_oib, "12345678903");
        host.type(R.id.et_operater_sifra, "77");
        host.tap("Spremi");
        // A second operator with the same name is refused even with a different OIB and code.
        assertTrue(host.texts().contains("Postoji korisnik so to ime!"));
        host.tap("OK");
        host.type(R.id.et_operater_ime, "Iva");
        host.type(R.id.et_operater_sifra, "1234");
        host.tap("Spremi");
        // Codes must be unique too: Iva with Marko's code 1234 is refused.
        assertTrue(host.texts().contains("Postoji korisnik so ta šifra!"));
        host.tap("OK");
        host.back();
        host.tap("Marko");
        host.tap("Obriši");
        // Marko is the only saved operator, so his delete is refused and the count stays at one.
        assertTrue("the last operator stays", host.texts().contains("Mora da postoji bar jedan operater!"));
        host.tap("OK");
        assertEquals(1L, (long) db.operaterDAO.getOperatersCount());

        host.open(new OperaterLoginFragment());
        // A code no operator has.
        host.type(R.id.et_login_sifra, "9999");
        login();
        assertTrue(host.texts().contains("Pogresna šifra"));
        host.tap("OK");
        host.type(R.id.et_login_sifra, "1234");
        login();
        // The right code leads to the dashboard, titled Početna and listing products.
        assertEquals("Početna", host.title());
        assertTrue(host.texts().contains("Espresso"));
    }

    @Test
    public void anEditedOperatorIsCheckedLikeANewOne() {
        operater("Marko", "69435151530", "1234");
        operater("Iva", "12345678903", "77");
        host.open(new OperatersListFragment());
        host.tap("Iva");
        // Editing Iva to Marko's code meets the same uniqueness check as a new operator.
        host.type(R.id.et_operater_sifra, "1234");
        host.tap("Spremi");
        assertTrue(host.texts().contains("Postoji korisnik so ta šifra!"));
        host.tap("OK");
        // Spaces around the code are trimmed before saving, so 78 is stored.
        host.type(R.id.et_operater_sifra, " 78 ");
        host.tap("Spremi");
        assertEquals("78", db.operaterDAO.getOperaterByName("Iva").getCode());
    }

    /**
     * Inserts straight through the DAO, without the form or its checks.
     */
    private void operater(String name, String oib, String code) {
        Operater operater = new Operater();
        operater.setName(name);
        operater.setOib(oib);
        operater.setCode(code);
        db.operaterDAO.insert(operater);
    }

    @Test
    public void screensTheSystemRecreatesComeBackWhole() {
        ProductGroup group = new ProductGroup();
        group.setName("Jela");
        db.productGroupDAO.insert(group);
        // Pizza is put in the new group, taken as ID 1 since it is the first group inserted.
        sql("UPDATE products SET product_group_id = ? WHERE name = ?", 1L, "Pizza");
        // as after a rotation: the no-argument constructor, then the saved arguments
        FragmentFactory factory = host.activity().getSupportFragmentManager().getFragmentFactory();
        Fragment products = factory.instantiate(getClass().getClassLoader(), DashboardProductGroupFragment.class.getName());
        products.setArguments(DashboardProductGroupFragment.newInstance(1L).getArguments());
        // The screen lists Pizza, in group 1, and not Espresso only if it reads the group ID from
        // its arguments.
        host.open(products);
        assertTrue(host.texts().contains("Pizza"));
        assertFalse(host.texts().contains("Espresso"));

        // Created with no arguments at all, the client editor still shows its form.
        host.open(factory.instantiate(getClass().getClassLoader(), KupacFragment.class.getName()));
        assertTrue(host.view(R.id.et_kupac_naziv).isShown());
    }

    @Test
    public void deleteIsOfferedOnlyForWhatNothingUses() {
        host.open(new ProductGroupsListFragment());
        host.tap("Nova grupa artikala");
        host.type(R.id.et_product_group_name, "Jela");
        host.tap("Spremi");
        // A new group that no product uses offers delete; once Pizza points at it, the delete
        // button is hidden.
        assertTrue(deleteShown("Jela", R.id.btn_delete_product_group));
        sql("UPDATE products SET product_group_id = ? WHERE name = ?", 1L, "Pizza");
        assertFalse(deleteShown("Jela", R.id.btn_delete_product_group));

        // A receipt item for Espresso makes it undeletable, while Pizza, with none, stays
        // deletable.
        sql("INSERT INTO receipt_items (product_id) VALUES (?)", product("Espresso").getId());
        host.open(new ProductsListFragment());
        assertFalse(deleteShown("Espresso", R.id.btn_delete_product));
        assertTrue(deleteShown("Pizza", R.id.btn_delete_product));

        host.open(new TaxGroupsListFragment());
        // Hrana is Pizza's tax group, so it offers no delete; PDV 25% does.
        assertFalse("Pizza's", deleteShown("Hrana", R.id.btn_delete_tax_group));
        assertTrue(deleteShown("PDV 25%", R.id.btn_delete_tax_group));

        host.menu(R.id.nav_settings);
        host.tap("Kupci");
        host.tap("Novi kupac");
        host.type(R.id.et_kupac_naziv, "Ana");
        host.type(R.id.et_kupac_oib, "69435151530");
        host.type(R.id.et_kupac_adresa, "Ilica 1");
        host.tap("Spremi");
        long ana = db.kupacDAO.getKupacByOib("69435151530").getId();
        // A receipt pointing at Ana through kupacID blocks her delete; here delete is shown and
        // the refusal comes as an alert.
        sql("INSERT INTO receipts (broj, fiscalized, storno, storned, closed, kupacID) VALUES (1, 1, 0, 0, 1, ?)", ana);
        host.tap("Ana");
        host.tap("Obriši");
        assertTrue(host.texts().contains("Ima računi za taj kupac!"));
        assertEquals(1, db.kupacDAO.getKupci().size());
    }

    /**
     * Finds a product by name in the DAO's full list and fails the test if none matches.
     */
    private Product product(String name) {
        for (Product p : db.productDAO.getProducts()) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        throw new AssertionError("no product " + name);
    }

    /**
     * Sets the text without submitting, so the list must filter on text change alone.
     */
    private void search(String query) {
        ((SearchView) host.view(R.id.kupci_search)).setQuery(query, false);
        host.settle();
    }

    private void login() {
        host.view(R.id.btn_login).performClick();
        host.settle();
    }

    /** Opens the row's editor as the list does, reads whether delete shows, and goes back. */
    private boolean deleteShown(String row, int deleteButton) {
        host.tap(row);
        // Only VISIBLE counts: a button that exists but is GONE or INVISIBLE is not offered.
        boolean shown = host.view(deleteButton).getVisibility() == View.VISIBLE;
        host.back();
        return shown;
    }

    private void sql(String sql, Object... args) {
        // Writes straight to the Room database through its open helper, bypassing the DAOs.
        db.appDatabase.getOpenHelper().getWritableDatabase().execSQL(sql, args);
    }
}
