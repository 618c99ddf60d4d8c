/*
 * Robolectric tests of the first start and of drawer navigation. One test checks the seeded
 * database, the products on the dashboard and the drawer menu. The other opens two screens from
 * the drawer and goes back to the dashboard. Each test runs on a fresh Host in target/test-standin
 * whose server is stopped afterwards.
 */
package mk.ekstrakt.fiscalit.ui;

import android.view.Menu;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.host.Host;
import mk.ekstrakt.fiscalit.host.StandInPrinter;
import mk.ekstrakt.fiscalit.util.DBHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInPrinter.class)
public class MainActivityTest {
    private Host host;

    @Before
    public void start() throws Exception {
        host = new Host(new File("target/test-standin"));
        host.start();
    }

    @After
    public void stop() {
        host.server.stop();
    }

    @Test
    public void firstStartSeedsTheDatabaseAndShowsTheProducts() {
        // Right after the first start the seed data must hold exactly 20 tax groups, so any change
        // to the seeded groups must change this count.
        assertEquals(20, DBHelper.getInstance().taxGroupDAO.getTaxGroups().size());
        assertEquals("Početna", host.title());
        for (String product : new String[] {"Espresso", "Coca-Cola", "Ozujsko 0.33", "Pizza"}) {
            assertTrue(product, host.texts().contains(product));
        }
        Menu menu = ((NavigationView) host.activity().findViewById(R.id.nav_view)).getMenu();
        assertNotNull(menu.findItem(R.id.nav_settings));
        // The item is checked for visibility, not presence, because it exists in the menu but is
        // hidden while there is nothing to show.
        assertFalse("no unfiscalised receipts yet", menu.findItem(R.id.nefiskalizirani_racuni).isVisible());
    }

    @Test
    public void drawerOpensAScreenAndBackRestoresTheDashboard() {
        host.menu(R.id.nav_settings);
        assertEquals("Postavke", host.title());
        host.menu(R.id.nav_reports);
        assertEquals("Izvještaji", host.title());
        // Two screens were opened from the drawer, and the test expects each back to undo one. It
        // takes both backs to return to the dashboard titled Početna.
        host.back();
        host.back();
        assertEquals("Početna", host.title());
        assertTrue(host.texts().contains("Espresso"));
    }
}
