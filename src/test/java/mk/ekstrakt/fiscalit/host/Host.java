package mk.ekstrakt.fiscalit.host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import mk.ekstrakt.fiscalit.Config;
import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.ui.activity.MainActivity;
import mk.ekstrakt.fiscalit.service.Settings;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.DataSingleton;
import mk.ekstrakt.fiscalit.util.UIHelper;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's part of the device around the app: starts the stand-in server and points every
 * endpoint of Config at it, pairs the stand-in printer, starts MainActivity as a launcher does,
 * runs the background tasks, and finds and taps views by their text.
 */
public class Host {
    public static final String PRINTER_ADDRESS = "00:11:22:33:44:55";

    public final StandInServer server;
    public ActivityController<MainActivity> controller;
    private final AtomicInteger running = new AtomicInteger();
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    public Host(File dataDir) throws java.io.IOException {
        dataDir.mkdirs();
        // The app's singletons outlive a Robolectric test in the same class loader; a new device
        // starts without them.
        for (Class<?> singleton : new Class<?>[] {DBHelper.class, DataSingleton.class, Settings.class}) {
            try {
                java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        StandInPrinter.clear();
        // The user's own files on the device: a test certificate (password test1234) in Download.
        File download = new File(android.os.Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        try (java.io.InputStream in = Host.class.getResourceAsStream("/certificate/test.p12")) {
            java.nio.file.Files.copy(in, new File(download, "test.p12").toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        this.server = new StandInServer(dataDir).start();
        Config.fiscalURL = server.url("/fiscal");
        Config.fiscalURLdemo = server.url("/fiscal");
        Config.licenceURL = server.url("/licence");
        Config.cloudBackupURL = server.url("/cloud");
        Config.cloudBackupDownloadURL = server.url("/cloud/download");
        Config.versionCheckURL = server.url("/version");
        Config.updateDownloadURL = server.url("/update.apk");

        ShadowPausedAsyncTask.overrideExecutor(task -> {
            running.incrementAndGet();
            background.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        });

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(PRINTER_ADDRESS);
        shadowOf(printer).setName("Stand-in printer");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
    }

    /** Starts MainActivity as the launcher does, and lets its first tasks finish. */
    public MainActivity start() {
        this.controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return activity();
    }

    /** Ends the running activity and starts it again in the same process. */
    public MainActivity restart() {
        this.controller.pause().stop().destroy();
        return start();
    }

    public MainActivity activity() {
        return controller.get();
    }

    /** Runs the main looper and the background tasks until both are idle. */
    public void settle() {
        for (int quiet = 0; quiet < 3; ) {
            ShadowLooper.idleMainLooper();
            if (running.get() > 0) {
                quiet = 0;
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            } else {
                quiet++;
            }
        }
    }

    /** The root of what the user sees on top: the last shown dialog still showing, else the activity. */
    public View top() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i).getWindow().getDecorView();
            }
        }
        return activity().getWindow().getDecorView();
    }

    /**
     * Taps the view that shows this text, or the empty field that shows it as its hint (or the
     * nearest clickable view around it), on the screen on top.
     */
    public void tap(String text) {
        View view = find(top(), text);
        if (view == null) {
            throw new IllegalStateException("No view shows \"" + text + "\"; visible: " + texts());
        }
        while (!view.hasOnClickListeners() && !(view instanceof CompoundButton)
                && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    public <T extends View> T view(int id) {
        T view = top().findViewById(id);
        return view != null ? view : activity().findViewById(id);
    }

    public void type(int id, String text) {
        View view = view(id);
        if (view instanceof SearchView) {
            ((SearchView) view).setQuery(text, false);
        } else {
            ((EditText) view).setText(text);
        }
        settle();
    }

    /** Answers the file picker that the app started with this file. */
    public void pick(File file) {
        ShadowActivity activity = shadowOf(activity());
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    /** Copies the app's database file to this file, as pulling it off a phone; the database is closed first, as the import does. */
    public void pull(File file) throws java.io.IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DBHelper.getInstance().closeDatabase();
        java.nio.file.Files.copy(new File(DataSingleton.getInstance().getDatabasePath()).toPath(), file.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    public void select(int id, int position) {
        Spinner spinner = view(id);
        spinner.setSelection(position);
        settle();
    }

    public void menu(int itemId) {
        NavigationView nav = activity().findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    public void back() {
        activity().onBackPressed();
        settle();
    }

    /** Puts a screen into fl_main, for the screens that no route opens. */
    public void open(Fragment fragment) {
        UIHelper.addFragment(activity().getSupportFragmentManager(), R.id.fl_main, fragment, true);
        settle();
    }

    public String title() {
        Toolbar toolbar = activity().findViewById(R.id.toolbar);
        return String.valueOf(toolbar.getTitle());
    }

    /** The texts of the visible text views on top, in screen order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(top(), texts);
        return texts;
    }

    private static View find(View view, String text) {
        if (!shown(view)) {
            return null;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (text.equals(String.valueOf(textView.getText()))
                    || textView.getText().length() == 0 && text.equals(String.valueOf(textView.getHint()))) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            // Last child first: it is drawn on top (in fl_main, the screen added last).
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Visible, not in a closed drawer, and not a screen covered by the one added after it. */
    private static boolean shown(View view) {
        if (view.getVisibility() != View.VISIBLE || view instanceof NavigationView
                && !((DrawerLayout) view.getParent()).isDrawerOpen(view)) {
            return false;
        }
        ViewGroup parent = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
        return parent == null || parent.getId() != R.id.fl_main
                || parent.indexOfChild(view) == parent.getChildCount() - 1;
    }

    private static void collect(View view, List<String> texts) {
        if (!shown(view)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
