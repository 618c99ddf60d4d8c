/*
 * Hosts the app's one screen: a toolbar, a navigation drawer and a container where the dashboard,
 * receipt, settings and reports fragments are swapped. onCreate builds the Room database and hands
 * it to DBHelper. It then seeds the database on first start, loads settings and sets the default
 * HTTPS socket factory. It also asks for storage permission, updates the nonfiscalized-receipt
 * menu entry and starts a version check, then shows the dashboard. Each resume asks to enable
 * Bluetooth and runs a licence check, while back presses pop the fragment back stack and derive
 * the checked drawer item and toolbar title from its depth.
 */
package mk.ekstrakt.fiscalit.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.room.Room;

import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import mk.ekstrakt.fiscalit.AppDatabase;
import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.service.LicenceCheck;
import mk.ekstrakt.fiscalit.service.Settings;
import mk.ekstrakt.fiscalit.service.VersionCheck;
import mk.ekstrakt.fiscalit.task.FiscalizeAll;
import mk.ekstrakt.fiscalit.ui.BaseActivity;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.ui.fragment.dashboard.DashboardFragment;
import mk.ekstrakt.fiscalit.ui.fragment.receipt.ReceiptFragment;
import mk.ekstrakt.fiscalit.ui.fragment.reports.ReportsFragment;
import mk.ekstrakt.fiscalit.ui.fragment.settings.SettingsFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.DataSingleton;
import mk.ekstrakt.fiscalit.util.UIHelper;
import mk.ekstrakt.fiscalit.util.persistence.Persistence;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Drawer, toolbar and navigation view are looked up once in onCreate and used later by the
     * back handler and the count update.
     */
    private DrawerLayout drawer;
    private Toolbar toolbar;
    private NavigationView navigationView;
    /**
     * Request code sent with the storage permission request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION = 1;


    /**
     * Request code for the system dialog that asks to switch Bluetooth on.
     */
    private static final int REQUEST_ENABLE_BT = 1;

    /**
     * Built by initRoomDb and handed to DBHelper; this class's own queries then go through
     * DBHelper rather than this field.
     */
    private AppDatabase appDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.out.println("### Vo onCreate");
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        setContentView(R.layout.activity_main);

        // The database must exist before DBHelper.initialize below receives it.
        this.initRoomDb();
        DataSingleton.getInstance().setContext(this.getApplicationContext());

        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);

        ImageButton btnDashboard = (ImageButton) this.findViewById(R.id.btn_dashboard);
        btnDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.clearBackstack(getSupportFragmentManager());
            }
        });
        setSupportActionBar(toolbar);

        this.drawer = (DrawerLayout) this.findViewById(R.id.drawer_layout);

        this.navigationView = (NavigationView) this.findViewById(R.id.nav_view);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, this.drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawer.addDrawerListener(toggle);
        toggle.syncState();

        this.navigationView.setNavigationItemSelectedListener(this);

        // Must run before checkFirstAppLoad and updateNonfiscalizedCount, since both query through
        // DBHelper.
        DBHelper.getInstance().initialize(this.appDatabase);

        this.checkFirstAppLoad();

        Settings.getInstance().load();

        this.installPlatformTrustManager();

        this.requestFileWritePermission();

        // Passing false lets the method show a toast with the count when nonfiscalized receipts
        // exist.
        this.updateNonfiscalizedCount(false);

        new VersionCheck(this).execute();

        // The dashboard is added with false, unlike the fragments chosen from the menu;
        // getToolbarTitle maps back stack depth 0 to the dashboard title.
        UIHelper.addFragment(this.getSupportFragmentManager(), R.id.fl_main, new DashboardFragment(), false);
    }


    /**
     * Hides the drawer entry when the DAO counts zero nonfiscalized receipts; otherwise it puts
     * the count in the entry's title, so 3 gives a title ending in "(3)". Unless silent is true,
     * it also shows a long toast with the count.
     */
    public void updateNonfiscalizedCount(boolean silent) {
        Long nefiskaliziraniCount = DBHelper.getInstance().receiptDAO.getNonfiscalizedReceiptsCount();
        if(nefiskaliziraniCount == 0) {
            this.navigationView.getMenu().findItem(R.id.nefiskalizirani_racuni).setVisible(false);
        } else {
            this.navigationView.getMenu().findItem(R.id.nefiskalizirani_racuni).setTitle("Nefiskalizirani racuni (" + nefiskaliziraniCount + ")");
            if(!silent) {
                Toast.makeText(this, "Imate " + nefiskaliziraniCount + " nefiskalizirani racuni.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Asks for storage write permission only when it is not yet granted; the answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestFileWritePermission() {
        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION: {
                if(grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }
            }
        }
    }

    /**
     * The persisted flag defaults to true, so populateEmptyDatabase runs on the very first start;
     * the flag is then stored as false and later starts skip the seeding.
     */
    private void checkFirstAppLoad() {
        boolean isFirstTime = Persistence.getBoolean("mk.ekstrakt.fiscalit.app_first_load", true);
        if(isFirstTime) {
            DBHelper.getInstance().populateEmptyDatabase();

            Persistence.setBoolean("mk.ekstrakt.fiscalit.app_first_load", false);
        }
    }

    /**
     * With no Bluetooth adapter it only shows a toast; if Bluetooth is off, it launches the system
     * enable request. Because onResume calls it, a declined request is asked again on each resume.
     */
    private void turnOnBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            // Device does not support Bluetooth
            Toast.makeText(this.getApplicationContext(), "Bluetooth not supported.", Toast.LENGTH_SHORT).show();
        } else {
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }
        }
    }

    private void installPlatformTrustManager() {
        // Install a trust manager that validates certificate chains against the platform trust store
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, tmf.getTrustManagers(), new java.security.SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (GeneralSecurityException e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        System.out.println("### Vo onResume");
        super.onResume();

        // Runs on every resume, not only at start, so Bluetooth and the licence are checked again
        // after returning to the app.
        this.turnOnBluetooth();

        new LicenceCheck(this).execute();
    }

    /**
     * Home clears the back stack back to the dashboard, and receipt, settings and reports each add
     * a new fragment into fl_main with the flag true. The nonfiscalized entry starts FiscalizeAll
     * instead of changing screens. The drawer closes in every case, and returning true marks the
     * tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            UIHelper.clearBackstack(getSupportFragmentManager());
        } else if (id == R.id.nav_current_bull) {
            UIHelper.addFragment(getSupportFragmentManager(), R.id.fl_main, new ReceiptFragment(), true);
        } else if (id == R.id.nav_settings) {
            UIHelper.addFragment(getSupportFragmentManager(), R.id.fl_main, new SettingsFragment(), true);
        } else if (id == R.id.nav_reports) {
            UIHelper.addFragment(getSupportFragmentManager(), R.id.fl_main, new ReportsFragment(), true);
        } else if (id == R.id.nefiskalizirani_racuni) {
            new FiscalizeAll(this).execute();
        }

        DrawerLayout drawer = this.findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Maps back stack depth to a title: 0 dashboard, 1 receipt, 2 opened orders, 3 settings, 4
     * report; any other depth gives an empty title. For example, popping from depth 2 to depth 1
     * shows the receipt title.
     */
    private String getToolbarTitle(int backStackCount) {
        switch(backStackCount) {
            case 0:
                return this.getString(R.string.title_dashboard);
            case 1:
                return this.getString(R.string.title_receipt);
            case 2:
                return this.getString(R.string.title_opened_orders);
            case 3:
                return this.getString(R.string.title_settings);
            case 4:
                return this.getString(R.string.title_report);
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        // Read before the pop, so the menu update below runs only if a fragment was showing in
        // fl_main before this back press.
        BaseFragment baseFragment = (BaseFragment)this.getSupportFragmentManager().findFragmentById(R.id.fl_main);

        // An open drawer only closes; nothing is popped and the title stays as it is.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // With no back stack entries the default handling runs, which finishes the activity.
            if(this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                UIHelper.popUpBackstack(this, this.getSupportFragmentManager());
            } else {
                super.onBackPressed();
            }

            if(this.navigationView != null && baseFragment != null) {
                try {
                    // Checks the menu item whose index equals the new back stack depth, so depth 0
                    // checks the first item; a depth past the menu's end falls back to the last
                    // item.
                    this.navigationView.getMenu().getItem(this.getSupportFragmentManager().getBackStackEntryCount()).setChecked(true);
                } catch (IndexOutOfBoundsException e) {
                    this.navigationView.getMenu().getItem(this.navigationView.getMenu().size() - 1).setChecked(true);
                }
            }

            this.toolbar.setTitle(this.getToolbarTitle(this.getSupportFragmentManager().getBackStackEntryCount()));
        }
    }

    /**
     * Ends every activity of the app, e.g. after a database import, so the next start opens the
     * new database.
     */
    public void exitApp() {
        this.finishAffinity();
    }

    /**
     * allowMainThreadQueries lets DAO calls such as the count in updateNonfiscalizedCount run on
     * the UI thread; without it, Room throws on main-thread queries.
     */
    private void initRoomDb() {
        this.appDatabase = Room.databaseBuilder(this,
                AppDatabase.class, "fiscal_it_db").allowMainThreadQueries().build();
    }
}
