/*
 * Robolectric tests of how the app reacts to a refused licence on resume and to a newer version
 * number at start. Each test runs on a fresh Host in target/test-licence, and its server is
 * stopped afterwards. The licence test first writes settings through the DAO, then pauses and
 * resumes the activity. The version test sets the server's version number, then restarts the host.
 */
package mk.ekstrakt.fiscalit.settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import mk.ekstrakt.fiscalit.host.Host;
import mk.ekstrakt.fiscalit.host.StandInPrinter;
import mk.ekstrakt.fiscalit.model.Setting;
import mk.ekstrakt.fiscalit.service.Settings;
import mk.ekstrakt.fiscalit.util.DBHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J14: the licence check on every resume and the version check, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInPrinter.class)
public class LicenceAndVersionTest {
    /**
     * One day in milliseconds, 86,400,000. The 24L keeps the products long: 31 * DAY is
     * 2,678,400,000, which is past the int maximum of 2,147,483,647.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private Host host;

    @Before
    public void start() throws Exception {
        host = new Host(new File("target/test-licence"));
        host.start();
    }

    @After
    public void stop() {
        host.server.stop();
    }

    @Test
    public void theRefusedLicenceStopsTheAppOnlyOutOfDemoModeAndAfterTheLastGrantedDays() {
        assertTrue("demo mode runs although the server refuses", host.texts().contains("Espresso"));

        // Leaves demo mode and dates the last granted check 29 days back, one day inside the 30
        // granted days. A refused check on resume must therefore not stop the app yet.
        store("demoMode", "no");
        store("brojDana", "30");
        store("lastLicenceCheck", String.valueOf(System.currentTimeMillis() - 29 * DAY));
        resume();
        assertTrue("still within the days of the last granted check", host.texts().contains("Espresso"));

        // Thirty-one days back is past the 30 granted days. The next refused check must put the
        // licence error first and leave no product on screen.
        store("lastLicenceCheck", String.valueOf(System.currentTimeMillis() - 31 * DAY));
        resume();
        assertEquals("Licenca nije validna!", host.texts().get(0));
        assertFalse(host.texts().contains("Espresso"));
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAtTheNextStart() {
        // The first assertion holds only while 168 matches this build's version, so this number
        // must change with the build.
        host.server.setVersion(168);
        host.restart();
        assertTrue("168 is this build", host.texts().contains("Espresso"));

        // A higher number, 169 here, is expected to show the update dialog as the first text at
        // the next start.
        host.server.setVersion(169);
        host.restart();
        assertEquals("NOVA VERZIJA APLIKACIJE", host.texts().get(0));
    }

    /**
     * Upserts the row before reloading Settings. Reloading first would read the value that was
     * there before.
     */
    private void store(String name, String value) {
        DBHelper.getInstance().settingDAO.upsert(Setting.create(name, value));
        Settings.getInstance().load();
    }

    /**
     * Pauses and resumes through the Robolectric activity controller, which runs the resume
     * licence check. host.settle() is then called before the assertions read the screen.
     */
    private void resume() {
        host.controller.pause().resume();
        host.settle();
    }
}
