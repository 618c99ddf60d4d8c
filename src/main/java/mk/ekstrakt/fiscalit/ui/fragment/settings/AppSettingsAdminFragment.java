/*
 * Admin settings screen: it loads stored settings into a form, lets the user pick a signing
 * certificate file, a backup folder and a test printer, and writes the form back through
 * SettingDAO. onCreateView fills the widgets from Settings. The two pickers return through
 * onActivityResult, which records certificateUri and selectedNewCertificate for the next save.
 * Saving starts in onBtnSaveAppSettingsClick, which asks for two confirmations before a first
 * switch from demo to real mode. saveSettings then validates the form, upserts every value,
 * reloads Settings and clears the back stack. Once real mode is stored, the demo choice is hidden
 * on every later load.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.dao.SettingDAO;
import mk.ekstrakt.fiscalit.model.Setting;
import mk.ekstrakt.fiscalit.service.BluetoothPrinter;
import mk.ekstrakt.fiscalit.service.LicenceCheck;
import mk.ekstrakt.fiscalit.service.QRCode;
import mk.ekstrakt.fiscalit.service.Settings;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.ui.dialog.ChooseBluetoothDeviceDialog;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.DataSingleton;
import mk.ekstrakt.fiscalit.util.UIHelper;
import mk.ekstrakt.fiscalit.util.Util;

public class AppSettingsAdminFragment extends BaseFragment {

    /**
     * Inflated layout that every widget lookup goes through, so the handlers and saveSettings
     * depend on onCreateView having run first.
     */
    private View rootView;
    /**
     * Request code that onActivityResult matches for the certificate file picker.
     */
    private static final int SELECT_CERTIFICATE = 1;

    private static final int WRITE_FILE_CODE = 3;
    private static final int OPEN_DIRECTORY_REQUEST_CODE = 2;
    /**
     * Request code that onActivityResult matches for the backup folder tree picker.
     */
    private static final int SELECT_BACKUP_LOCATION = 4;
    private ParcelFileDescriptor inputPFD;
    /**
     * Set only by a certificate pick in onActivityResult. It forces validation and storage of the
     * certificate on the next real-mode save, even when the password field is unchanged.
     */
    private boolean selectedNewCertificate = false;
    /**
     * Content URI of the picked certificate. It stays null until a pick in this fragment instance,
     * because the stored certificateFilename is only shown as text and never parsed back into a
     * URI.
     */
    private Uri certificateUri = null;

    /**
     * Opens a fresh read descriptor on each call, so the validation read and the later byte read
     * in saveSettings each start at the beginning of the file.
     */
    private FileDescriptor getCertFileDescriptor() throws FileNotFoundException {
        return getContext().getContentResolver().openFileDescriptor(certificateUri, "r").getFileDescriptor();
    }


    @OnClick(R.id.btn_save_app_settings_admin)
    public void onBtnSaveAppSettingsClick() {
        RadioButton rbRealMode = rootView.findViewById(R.id.real_mode);

        // Confirmation runs only when the stored mode is demo and the user has selected real. A
        // save that stays in demo, or any save on an install already in real mode, goes straight
        // to saveSettings.
        if (Settings.getBool("demoMode") && rbRealMode.isChecked()) {
            // nakon ove akcije više nema vraćanja u demo mod
            new AlertDialog.Builder(getContext())
                    .setTitle("Upozorenje")
                    .setMessage("Prelazak u realni mod?\nAkcija je nepovratna!")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton("Da", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // A second dialog must also be confirmed before anything is saved or
                            // any receipt is deleted.
                            new AlertDialog.Builder(getContext())
                                    .setTitle("Prelazak u realni mod")
                                    .setMessage("Sigurno?")
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setPositiveButton("Da", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // On the second confirm, all receipts are removed
                                            // once the settings are saved, so demo receipts do
                                            // not carry into real mode, and a rejected save keeps
                                            // them. Items are cleared before the receipts they
                                            // belong to.
                                            if (saveSettings()) {
                                                DBHelper.getInstance().receiptItemDAO.deleteAll();
                                                DBHelper.getInstance().receiptDAO.deleteAll();
                                            }
                                        }})
                                    .setNegativeButton("Ne", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // neka ostane kako je bilo
                                            ((RadioButton)rootView.findViewById(R.id.demo_mode)).setChecked(true);
                                            return;
                                        }
                                    })
                                    .show();
                        }})
                    .setNegativeButton("Ne", new DialogInterface.OnClickListener() {
                        // Checking demo again also fires the group listener set in onCreateView,
                        // which hides the certificate and premises fields once more.
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // neka ostane kako je bilo
                            ((RadioButton)rootView.findViewById(R.id.demo_mode)).setChecked(true);
                            return;
                        }
                    })
                    .show();

            // The dialogs do not block, so returning here stops the save from running before the
            // user answers. Saving then happens only from the inner positive button.
            return;
        }

        saveSettings();
    }

    /**
     * In real mode, failed checks return false before the general upserts run. A rejected save
     * therefore leaves the stored settings unchanged.
     */
    private boolean saveSettings() {
        SettingDAO sd = DBHelper.getInstance().settingDAO;

        // These values are read once for the real-mode checks; the upserts further down read the
        // same fields again.
        String oib = ((EditText)rootView.findViewById(R.id.et_oib)).getText().toString();
        String storeUnit = ((EditText)rootView.findViewById(R.id.store_unit)).getText().toString();
        String storeUnitNumber = ((EditText)rootView.findViewById(R.id.store_unit_number)).getText().toString();
        String backupPath = ((EditText)rootView.findViewById(R.id.et_backup_location_path)).getText().toString();

        // U realnom modu imperativ je da imamo parametre za pos.prosotor, u
        // testnom modu da li je moguce uhvatiti dokument i verovatno da nam zatreba nije bas toliko bitno
        RadioButton rbRealMode = rootView.findViewById(R.id.real_mode);
        // In demo mode, both the required-field check and the certificate handling are skipped.
        if (rbRealMode.isChecked()) {
            // Fields are compared only with the empty string, so a value made of spaces passes the
            // check.
            if ("".equals(oib)
                    || "".equals(storeUnit)
                    || "".equals(storeUnitNumber)
                    || "".equals(backupPath)) {
                Util.showAlert(getContext(), "", "Molimo popunite:\nOIB,\nPoslovna jedinica,\nBroj kase\nBackup lokacija!");
                return false;
            }

            String certFilename = ((EditText)rootView.findViewById(R.id.et_certificate_path)).getText().toString();
            String certPassword = ((EditText)rootView.findViewById(R.id.certificate_password)).getText().toString();
            String oldCertPassword = Settings.get("certificatePassword");

            // ako je svež lokalni sertifikat
            if (selectedNewCertificate || !certPassword.equals(oldCertPassword) && !"".equals(certPassword)) {
                if ("".equals(certPassword)) certPassword = oldCertPassword;
                try {
                    // isCertValid either returns true or throws, so the catch below shows the
                    // exception message in the alert.
                    if (!this.isCertValid(getCertFileDescriptor(), certPassword)) {
                        throw new Exception("Certifikat ili lozinka nisu validni");
                    }
                } catch (Exception e) {
                    Util.showAlert(getContext(), "Certifikat nije validan",
                            "Problem kod citanja certifikata. Molimo proverite.\n\n" +
                                    e.getMessage());
                    return false;
                }

                try {
                    // The whole file is stored as Base64, along with the password and the
                    // displayed path. These three keys are written only in this branch.
                    byte[] cert = Util.readFileBinary(getCertFileDescriptor());
                    String certEncoded = Base64.encodeToString(cert, Base64.DEFAULT);

                    sd.upsert(Setting.create("rawCertificate", certEncoded));
                    sd.upsert(Setting.create("certificatePassword", certPassword));
                    sd.upsert(Setting.create("certificateFilename", certFilename));
                } catch (Exception e) {
                    Util.showAlert(getContext(), "Certifikat nije validan",
                            "Problem kod citanja certifikata. Molimo proverite.\n\n" +
                                    e.getMessage());
                    return false;
                }
            }
        }

        // Everything from here on runs in demo mode, and in real mode only after the checks above
        // have passed.
        sd.upsert(Setting.create("oib", ((EditText)rootView.findViewById(R.id.et_oib)).getText().toString()));
        sd.upsert(Setting.create("storeUnit", ((EditText)rootView.findViewById(R.id.store_unit)).getText().toString()));
        sd.upsert(Setting.create("storeUnitNumber", ((EditText)rootView.findViewById(R.id.store_unit_number)).getText().toString()));
        // demoMode becomes "yes" when the demo radio is checked and "no" otherwise.
        sd.upsert(Setting.create("demoMode", boolToString(((RadioButton)rootView.findViewById(R.id.demo_mode)).isChecked())));
        String pocetniBroj = ((EditText)rootView.findViewById(R.id.pocetni_broj_racuna)).getText().toString();

        // An empty starting number leaves the stored value as it was rather than clearing it.
        if (!"".equals(pocetniBroj))
            sd.upsert(Setting.create("pocetniBrojRacuna", pocetniBroj));

        // The spinner's item text is stored. onCreateView finds it again with indexOf in
        // R.array.print_methods, so the stored text must match one of that array's entries.
        sd.upsert(Setting.create("qrCodePrintMode", ((Spinner)rootView.findViewById(R.id.spinner_qr_print_mode)).getSelectedItem().toString()));
        sd.upsert(Setting.create("fiscalMode", boolToString(((CheckBox)rootView.findViewById(R.id.fiscal_mode)).isChecked())));
        sd.upsert(Setting.create("uSustavPDV", boolToString(((CheckBox)rootView.findViewById(R.id.u_sustav_pdv)).isChecked())));
        sd.upsert(Setting.create("axb", boolToString(((CheckBox)rootView.findViewById(R.id.axb)).isChecked())));
        sd.upsert(Setting.create("napomenaNijeUPDV", ((EditText)rootView.findViewById(R.id.napomena_nije_u_pdv)).getText().toString()));
        sd.upsert(Setting.create("backupPath", ((EditText)rootView.findViewById(R.id.et_backup_location_path)).getText().toString()));
        sd.upsert(Setting.create("pologKase", ((EditText)rootView.findViewById(R.id.polog_kase)).getText().toString()));
        sd.upsert(Setting.create("printerHeader", ((EditText)rootView.findViewById(R.id.printer_header)).getText().toString()));
        sd.upsert(Setting.create("printerFooter", ((EditText)rootView.findViewById(R.id.printer_footer)).getText().toString()));
        sd.upsert(Setting.create("reportsEmail", ((EditText)rootView.findViewById(R.id.reports_email)).getText().toString()));

        // reload settings
        Settings.getInstance().load();
        new LicenceCheck(getContext()).execute();

        // The screen is left only on success; each failure path returns false earlier, with the
        // form still showing.
        UIHelper.clearBackstack(supportFragmentManager);
        return true;
    }

    private boolean isCertValid(String certFilename, String password)
            throws Exception
    {
        InputStream certStream = new FileInputStream(certFilename);
        char[] certPass = password.toCharArray();
        KeyStore keyStore = KeyStore.getInstance("pkcs12");
        keyStore.load(certStream, certPass);
        String alias = keyStore.aliases().nextElement();
        alias = keyStore.aliases().nextElement();
        PrivateKey key = (PrivateKey)keyStore.getKey(alias, certPass);
        X509Certificate certificate = (X509Certificate)keyStore.getCertificate(alias);
        return true;
    }

    /**
     * Loads the descriptor as a PKCS#12 key store with the given password, then reads the key and
     * certificate under its first listed alias. A wrong password or a file that is not PKCS#12
     * makes load throw. The method never returns false, so callers rely on the exception.
     */
    private boolean isCertValid(FileDescriptor certFilename, String password) throws Exception {
        InputStream certStream = new FileInputStream(certFilename);
        char[] certPass = password.toCharArray();
        KeyStore keyStore = KeyStore.getInstance("pkcs12");
        keyStore.load(certStream, certPass);
        String alias = keyStore.aliases().nextElement();
        alias = keyStore.aliases().nextElement();
        PrivateKey key = (PrivateKey)keyStore.getKey(alias, certPass);
        X509Certificate certificate = (X509Certificate)keyStore.getCertificate(alias);
        return true;
    }


    /**
     * Settings flags are stored as the strings "yes" and "no".
     */
    private String boolToString(boolean val) {
        return val ? "yes" : "no";
    }

    /**
     * Opens the system folder picker; the chosen tree URI comes back to onActivityResult under
     * SELECT_BACKUP_LOCATION.
     */
    @OnClick(R.id.et_backup_location_path)
    public void backupLocationPathClick() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        startActivityForResult(intent, SELECT_BACKUP_LOCATION);
    }


    @OnClick(R.id.et_certificate_path)
    public void certificatePathClick() {
        // Any MIME type is offered. The file is checked as PKCS#12 only when saving in real mode.
        Intent certIntent = new Intent(Intent.ACTION_GET_CONTENT);
        certIntent.setType("*/*");
        startActivityForResult(certIntent, SELECT_CERTIFICATE);
    }

    @OnClick(R.id.btn_test_printer)
    public void btnTestQRCode() {
        // With a printer address already stored, the test prints directly. Otherwise the user
        // picks a Bluetooth device, its address is kept in DataSingleton, and the same test print
        // follows.
        String printerAddress = DataSingleton.getInstance().getPrinterAddress();
        Spinner spinnerQRType = rootView.findViewById(R.id.spinner_qr_print_mode);
        String mode = spinnerQRType.getSelectedItem().toString();

        if (printerAddress != null) {
            // Prints the mode name, then a QR code for a fixed sample URL in that mode, then blank
            // lines to feed the paper out.
            BluetoothPrinter.print(mode + "\n");
            BluetoothPrinter.print(QRCode.get(mode, "https://fiscal.example"));
            BluetoothPrinter.print("\n\n");
        } else {
            ChooseBluetoothDeviceDialog chooseBluetoothDeviceDialog = new ChooseBluetoothDeviceDialog(getContext(), new ChooseBluetoothDeviceDialog.DeviceSelectedListener() {
                @Override
                public void onSelectedDevice(BluetoothDevice bluetoothDevice) {
                    // The address is stored before printing, so later test presses skip the
                    // chooser.
                    DataSingleton.getInstance().setPrinterAddress(bluetoothDevice.getAddress());
                    BluetoothPrinter.print(mode + "\n");
                    BluetoothPrinter.print(QRCode.get(mode, "https://fiscal.example"));
                    BluetoothPrinter.print("\n\n");
                }
            });

            chooseBluetoothDeviceDialog.show();
        }


    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        // Both pickers deliver their result in the intent's data, so a missing intent ends the
        // handler here.
        if (returnIntent == null) return;

        Uri uri;

        switch(requestCode) {
            case SELECT_CERTIFICATE:
                try {
                    // Only the URI is kept here; the file is opened again at save time through
                    // getCertFileDescriptor.
                    certificateUri = returnIntent.getData();
                    ((EditText)rootView.findViewById(R.id.et_certificate_path)).setText(certificateUri.toString());
                    this.selectedNewCertificate = true;
                } catch(Exception e){
                    e.printStackTrace();
                }
                break;
            case SELECT_BACKUP_LOCATION:
                try {
                    uri = returnIntent.getData();
                    // Kept after a restart, so later backups can still write to the folder.
                    getContext().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Uri oUri = Uri.parse(uri.toString());
                    DocumentFile df = DocumentFile.fromTreeUri(getContext(), oUri);
                    ((EditText)rootView.findViewById(R.id.et_backup_location_path)).setText(uri.toString());
                } catch(Exception fnfe){
                    try {
                        fnfe.printStackTrace();
                    } catch(Exception e){
                        e.printStackTrace();
                    }
                }
                break;
        }


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_app_settings_admin, container, false);
        ButterKnife.bind(this, rootView);

        ((EditText)rootView.findViewById(R.id.et_oib)).setText(Settings.get("oib"));
        ((EditText)rootView.findViewById(R.id.store_unit)).setText(Settings.get("storeUnit"));
        ((EditText)rootView.findViewById(R.id.store_unit_number)).setText(Settings.get("storeUnitNumber"));


        RadioGroup rgDemoMode = ((RadioGroup)rootView.findViewById(R.id.radioGroupDemoMode));
        // The listener is registered before the checks below are set in code, so checking the real
        // button later also fires it and shows the certificate fields.
        rgDemoMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.demo_mode:
                        setCertFieldsVisibility(View.GONE);
                        break;
                    case R.id.real_mode:
                        setCertFieldsVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Hidden by default for demo mode; the block below shows the fields again when the stored
        // mode is real.
        setCertFieldsVisibility(View.GONE);

        // With real mode stored, real is checked and the demo button is hidden, so the next save
        // writes demoMode as "no" again.
        if (!Settings.getBool("demoMode")) {
            rgDemoMode.setEnabled(false); // onemoguci ponovni upis demo moda
            setCertFieldsVisibility(View.VISIBLE);

            ((RadioButton)rootView.findViewById(R.id.real_mode)).setChecked(true);
            ((RadioButton)rootView.findViewById(R.id.demo_mode)).setVisibility(View.GONE);
        }

        // Restores the spinner by finding the stored text's position in the same array the spinner
        // shows.
        List<String> qrModes = Arrays.asList(getResources().getStringArray(R.array.print_methods));
        ((Spinner)rootView.findViewById(R.id.spinner_qr_print_mode)).setSelection(qrModes.indexOf(Settings.get("qrCodePrintMode")));
        ((CheckBox)rootView.findViewById(R.id.fiscal_mode)).setChecked(Settings.getBool("fiscalMode"));
        ((CheckBox)rootView.findViewById(R.id.u_sustav_pdv)).setChecked(Settings.getBool("uSustavPDV"));
        ((CheckBox)rootView.findViewById(R.id.axb)).setChecked(Settings.getBool("axb"));

        ((EditText)rootView.findViewById(R.id.pocetni_broj_racuna)).setText(Settings.get("pocetniBrojRacuna"));
        ((EditText)rootView.findViewById(R.id.napomena_nije_u_pdv)).setText(Settings.get("napomenaNijeUPDV"));

        ((EditText)rootView.findViewById(R.id.et_backup_location_path)).setText(Settings.get("backupPath"));
        ((EditText)rootView.findViewById(R.id.polog_kase)).setText(Settings.get("pologKase"));
        ((EditText)rootView.findViewById(R.id.printer_header)).setText(Settings.get("printerHeader"));
        ((EditText)rootView.findViewById(R.id.printer_footer)).setText(Settings.get("printerFooter"));
        ((EditText)rootView.findViewById(R.id.reports_email)).setText(Settings.get("reportsEmail"));

        ((EditText)rootView.findViewById(R.id.et_certificate_path)).setText(Settings.get("certificateFilename"));

        return rootView;
    }

    /**
     * Toggles poslovni_prostor_fields and certificate_fields together, since both are needed only
     * in real mode.
     */
    private void setCertFieldsVisibility(int visibility) {
        ((LinearLayout)rootView.findViewById(R.id.poslovni_prostor_fields)).setVisibility(visibility);
        ((LinearLayout)rootView.findViewById(R.id.certificate_fields)).setVisibility(visibility);
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_app_settings);
    }

    @Override
    public Integer getNavigationPosition() {
        return 3;
    }

}
