package mk.ekstrakt.fiscalit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import mk.ekstrakt.fiscalit.host.Host;
import mk.ekstrakt.fiscalit.host.StandInPrinter;

/**
 * The start: the device's part, done by Robolectric. It starts MainActivity as a launcher does,
 * then runs the user's steps (system property "steps", separated by ";"), printing after each the
 * toolbar title and the texts on the screen. It writes target/screen.png at the end; the stand-in
 * printer writes what it receives to target/printer.txt. Run it with
 * mvn -q test -Dtest=StartApp -Dsteps="tap Espresso; menu nav_current_bull"
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInPrinter.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        File target = new File("target");
        StandInPrinter.file = new File(target, "printer.txt");
        StandInPrinter.file.delete();
        Host host = new Host(new File(target, "standin"));
        try {
            host.start();
            show(host, "start");
            for (String step : System.getProperty("steps", "").split(";")) {
                step = step.trim();
                if (!step.isEmpty()) {
                    run(host, step);
                    show(host, step);
                }
            }
            // The printer's pipe wakes its reader about once a second: let the last printout in.
            Thread.sleep(1500);
            View root = host.top().getRootView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(target, "screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/screen.png, printer: target/printer.txt");
        } finally {
            host.server.stop();
        }
    }

    /** Steps: tap TEXT | type ID TEXT | select ID POSITION | menu ID | back | open SCREEN | restart | pick FILE | pull FILE | version N | taxserver up|down */
    private static void run(Host host, String step) throws Exception {
        String[] words = step.split(" ", 3);
        switch (words[0]) {
            case "tap": host.tap(step.substring(4)); break;
            case "type": host.type(id(words[1]), words.length > 2 ? words[2] : ""); break;
            case "select": host.select(id(words[1]), Integer.parseInt(words[2])); break;
            case "menu": host.menu(id(words[1])); break;
            case "back": host.back(); break;
            case "open": host.open(screen(words[1])); break;
            case "restart": host.restart(); break;
            case "pick": host.pick(new File(step.substring(5))); break;
            case "pull": host.pull(new File(step.substring(5))); break;
            case "version": host.server.setVersion(Integer.parseInt(words[1])); break;
            case "taxserver": host.server.setTaxServerUp("up".equals(words[1])); break;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    private static int id(String name) throws Exception {
        return R.id.class.getField(name).getInt(null);
    }

    private static Fragment screen(String name) throws Exception {
        for (String pkg : new String[] {"dashboard", "orders", "receipt", "reports", "settings"}) {
            try {
                return (Fragment) Class.forName("mk.ekstrakt.fiscalit.ui.fragment." + pkg + "." + name).newInstance();
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        throw new IllegalArgumentException("no screen " + name);
    }

    private static void show(Host host, String step) {
        System.out.println("> " + step);
        System.out.println("  title: " + host.title());
        System.out.println("  screen: " + host.texts());
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
    }
}
