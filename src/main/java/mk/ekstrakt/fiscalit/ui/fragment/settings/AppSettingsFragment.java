/*
 * Settings form: onCreateView copies stored values from the Settings cache into the fields, the
 * two path fields open file choosers, and the save button writes every field back through
 * SettingDAO. Moving from demo to real mode takes two confirmations before saving. In real mode
 * saveSettings also requires the main text fields and checks any new certificate with isCertValid
 * before storing it as Base64. The selectedNewCertificate flag, set by the certificate chooser, is
 * state shared with saveSettings that forces that revalidation.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obsez.android.lib.filechooser.ChooserDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.dao.SettingDAO;
import mk.ekstrakt.fiscalit.model.Setting;
import mk.ekstrakt.fiscalit.service.Settings;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.UIHelper;
import mk.ekstrakt.fiscalit.util.Util;

public class AppSettingsFragment extends BaseFragment {

    private View rootView;
    /**
     * Set only by the certificate chooser and never cleared here, so after any pick every later
     * real-mode save in this fragment instance revalidates and rewrites the certificate.
     */
    private boolean selectedNewCertificate = false;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; rootView is kept because every handler below looks its views
        // up through it.
        rootView = inflater.inflate(R.layout.fragment_app_settings, container, false);
        ButterKnife.bind(this, rootView);

        ((EditText)rootView.findViewById(R.id.et_oib)).setText(Settings.get("oib"));
        ((EditText)rootView.findViewById(R.id.store_unit)).setText(Settings.get("storeUnit"));
        ((EditText)rootView.findViewById(R.id.store_unit_number)).setText(Settings.get("storeUnitNumber"));
        ((EditText)rootView.findViewById(R.id.operater_code)).setText(Settings.get("operaterCode"));
        ((EditText)rootView.findViewById(R.id.operater_name)).setText(Settings.get("operaterName"));
        ((EditText)rootView.findViewById(R.id.operater_oib)).setText(Settings.get("operaterOIB"));

        final RadioGroup rgDemoMode = ((RadioGroup)rootView.findViewById(R.id.radioGroupDemoMode));
        // The premises and certificate field groups are shown only while real mode is checked;
        // other checkedId values, such as -1 when the group is cleared, change nothing.
        rgDemoMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId) {
                    case R.id.demo_mode:
                        setCertFieldsVisibility(LinearLayout.GONE);
                        break;
                    case R.id.real_mode:
                        setCertFieldsVisibility(LinearLayout.VISIBLE);
                        break;
                }
            }
        });
        // The listener runs only on later changes, so the starting visibility is set here, before
        // the stored mode is applied.
        setCertFieldsVisibility(LinearLayout.GONE);


        // When Settings.getBool reports demoMode false, the form is locked to real mode: the real
        // option is checked, the demo option hidden and both field groups shown, so the user
        // cannot pick demo mode again here.
        if(!Settings.getBool("demoMode")) {
            rgDemoMode.setEnabled(false);
            setCertFieldsVisibility(LinearLayout.VISIBLE);
            ((RadioButton)rootView.findViewById(R.id.real_mode)).setChecked(true);
            ((RadioButton)rootView.findViewById(R.id.demo_mode)).setVisibility(View.GONE);

        }
        ((CheckBox)rootView.findViewById(R.id.fiscal_mode)).setChecked(Settings.getBool("fiscalMode"));
        ((CheckBox)rootView.findViewById(R.id.u_sustav_pdv)).setChecked(Settings.getBool("uSustavPDV"));
        ((CheckBox) rootView.findViewById(R.id.axb)).setChecked(Settings.getBool("axb"));
        ((EditText) rootView.findViewById(R.id.pocetni_broj_racuna)).setText(Settings.get("pocetniBrojRacuna"));
        ((EditText) rootView.findViewById(R.id.napomena_nije_u_pdv)).setText(Settings.get("napomenaNijeUPDV"));
        ((EditText) rootView.findViewById(R.id.et_backup_location_path)).setText(Settings.get("backupPath"));
        ((EditText) rootView.findViewById(R.id.polog_kase)).setText(Settings.get("pologKase"));
        ((EditText) rootView.findViewById(R.id.printer_header)).setText(Settings.get("printerHeader"));
        ((EditText) rootView.findViewById(R.id.printer_footer)).setText(Settings.get("printerFooter"));

        return rootView;
    }

    /**
     * Toggles both groups together; it relies on rootView, so it may only run after inflation.
     */
    private void setCertFieldsVisibility(int visibility) {
        ((LinearLayout) rootView.findViewById(R.id.poslovni_prostor_fields)).setVisibility(visibility);
        ((LinearLayout) rootView.findViewById(R.id.certificate_fields)).setVisibility(visibility);
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_app_settings);
    }

    @Override
    public Integer getNavigationPosition() {
        // Shares position 3 with the client screens in this package.
        return 3;
    }

    @OnClick(R.id.btn_save_app_settings)
    public void onBtnSaveAppSettingsClick() {

        final RadioButton rbRealMode = (RadioButton)rootView.findViewById(R.id.real_mode);
        // Confirmation is needed only for the demo-to-real step; staying in demo mode, or saving
        // when the stored mode is already real, goes straight to saveSettings.
        if(Settings.getBool("demoMode") && rbRealMode.isChecked()) { // switch to real mode
            // show() returns at once, so this method ends before the user answers; saving happens
            // only in the inner positive handler after a second confirmation.
            AlertDialog c = new AlertDialog.Builder(getContext())
                    .setTitle("Upozorenje")
                    .setMessage("Prelazak u realni mod?\nAkcija je nepovratna!")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton("Da", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            AlertDialog d = new AlertDialog.Builder(getContext())
                                .setTitle("Prelazak u realni mod")
                                .setMessage("Sigurno?")
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setPositiveButton("Da", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // saveSettings runs its own checks and writes the
                                        // settings; only when it saved are all stored receipts,
                                        // with their items, deleted.
                                        if (saveSettings()) {
                                            DBHelper.getInstance().receiptItemDAO.deleteAll();
                                            DBHelper.getInstance().receiptDAO.deleteAll();
                                        }
                                    }
                                })
                                .setNegativeButton("Ne", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // Declining puts the form back on demo, which hides the
                                        // field groups through the listener, so a later save keeps
                                        // demo mode.
                                        RadioButton rbDemoMode = (RadioButton)rootView.findViewById(R.id.demo_mode);
                                        rbDemoMode.setChecked(true);
                                    }
                                })
                                .show();
                        }
                    })
                    .setNegativeButton("Ne", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Same reset as the second dialog's No button, applied when the user
                            // declines at the first step.
                            RadioButton rbDemoMode = (RadioButton)rootView.findViewById(R.id.demo_mode);
                            rbDemoMode.setChecked(true);
                        }
                    })
                    .show();
        } else {
            // The result is not needed here: on failure saveSettings has already shown its alert.
            saveSettings();
        }
    }

    /**
     * A one-button dialog for errors; the OK button sits in the negative slot and only dismisses
     * the dialog.
     */
    private void showAlert(String title, String message) {
        new AlertDialog.Builder(getContext())
            .setTitle(title)
            .setMessage(message)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // nothing to do
                }
            })
            .show();
    }

    /**
     * Validates the form, writes every setting, reloads the Settings cache and clears the back
     * stack. In real mode it first requires the seven text fields to be non-empty and any new or
     * changed certificate to load. If a check fails, it shows an alert and returns false before
     * the general settings are written.
     */
    private boolean saveSettings() {
        SettingDAO sd = DBHelper.getInstance().settingDAO;

        // Read for the real-mode checks; the writes below read the same fields again, so the
        // values checked are the values saved.
        String oib = ((EditText) rootView.findViewById(R.id.et_oib)).getText().toString();
        String storeUnit = ((EditText) rootView.findViewById(R.id.store_unit)).getText().toString();
        String storeUnitNumber = ((EditText) rootView.findViewById(R.id.store_unit_number)).getText().toString();
        String operaterCode = ((EditText) rootView.findViewById(R.id.operater_code)).getText().toString();
        String operaterName = ((EditText) rootView.findViewById(R.id.operater_name)).getText().toString();
        String operaterOIB = ((EditText) rootView.findViewById(R.id.operater_oib)).getText().toString();
        String backupPath = ((EditText) rootView.findViewById(R.id.et_backup_location_path)).getText().toString();

        RadioButton rbRealMode = (RadioButton)rootView.findViewById(R.id.real_mode);
        // In demo mode no field is required and the stored certificate settings are left as they
        // are.
        if(rbRealMode.isChecked()) {
            // Only an exactly empty string fails; a field holding just a space passes.
            if("".equals(oib)
                || "".equals(storeUnit)
                || "".equals(storeUnitNumber)
                || "".equals(operaterCode)
                || "".equals(operaterName)
                || "".equals(operaterOIB)
                || "".equals(backupPath)) {

                showAlert("", "Molimo popunite sve podatke!");
                return false;
            }

            String certFilename = ((EditText)rootView.findViewById(R.id.et_certificate_path)).getText().toString();
            String certPassword = ((EditText)rootView.findViewById(R.id.certificate_password)).getText().toString();

            String oldCertPassword = Settings.get("certificatePassword");

            // The certificate is revalidated when a new file was picked, or when a non-empty
            // password differs from the stored one. Example: stored password "a", field left
            // blank, no new file: this block is skipped and the stored certificate kept; field
            // "b": the current file is reloaded with "b".
            if(selectedNewCertificate || (!certPassword.equals(oldCertPassword) && !"".equals(certPassword))) {
                // Reached with a blank field only after a new file was picked; the stored password
                // is then tried against that file.
                if ("".equals(certPassword)) certPassword = oldCertPassword;

                // Any exception thrown while validating, reading or storing the certificate lands
                // in the catch below, whose alert shows its message.
                try {
                    if(!isCertValid(certFilename, certPassword))
                        throw new Exception("Certifikat ili lozinka nisu validni");

                    String certContent = Util.readFile(certFilename);
                    String certEncodedB64 = Base64.encodeToString(certContent.getBytes(), Base64.DEFAULT);
                    // The file's bytes are stored as Base64 text; Base64.DEFAULT also inserts line
                    // breaks into that text.
                    byte[] cert = Util.getByte(certFilename);
                    String certEncoded = Base64.encodeToString(cert, Base64.DEFAULT);

                    // The three certificate settings are written only after validation succeeded,
                    // and before the general settings below.
                    sd.upsert(Setting.create("rawCertificate", certEncoded));
                    sd.upsert(Setting.create("certificatePassword", certPassword));
                    sd.upsert(Setting.create("certificateFilename", certFilename));
                } catch (Exception e) {
                    showAlert("Certifikat nije validan", "Problem kod citanja certifikata. Molimo proverite.\n\n"+e.getMessage());
                    return false;
                }
            }
        }

        // Written in both modes; in demo mode empty values overwrite the stored ones.
        sd.upsert(Setting.create("oib", ((EditText)rootView.findViewById(R.id.et_oib)).getText().toString()));
        sd.upsert(Setting.create("storeUnit", ((EditText)rootView.findViewById(R.id.store_unit)).getText().toString()));
        sd.upsert(Setting.create("storeUnitNumber", ((EditText)rootView.findViewById(R.id.store_unit_number)).getText().toString()));
        sd.upsert(Setting.create("operaterCode", ((EditText)rootView.findViewById(R.id.operater_code)).getText().toString()));
        sd.upsert(Setting.create("operaterName", ((EditText)rootView.findViewById(R.id.operater_name)).getText().toString()));
        sd.upsert(Setting.create("operaterOIB", ((EditText)rootView.findViewById(R.id.operater_oib)).getText().toString()));
        // Stored as "yes" when the demo option is checked, otherwise "no"; after a confirmed
        // switch to real mode this writes "no".
        sd.upsert(Setting.create("demoMode", boolToString(((RadioButton)rootView.findViewById(R.id.demo_mode)).isChecked())));

        String pocetniBroj = ((EditText)rootView.findViewById(R.id.pocetni_broj_racuna)).getText().toString();
        // A blank start number leaves the stored value in place, unlike the other text fields,
        // which are overwritten even when empty.
        if(!"".equals(pocetniBroj))
            sd.upsert(Setting.create("pocetniBrojRacuna", pocetniBroj));

        sd.upsert(Setting.create("fiscalMode", boolToString(((CheckBox)rootView.findViewById(R.id.fiscal_mode)).isChecked())));
        sd.upsert(Setting.create("uSustavPDV", boolToString(((CheckBox)rootView.findViewById(R.id.u_sustav_pdv)).isChecked())));
        sd.upsert(Setting.create("axb", boolToString(((CheckBox)rootView.findViewById(R.id.axb)).isChecked())));
        sd.upsert(Setting.create("napomenaNijeUPDV", ((EditText)rootView.findViewById(R.id.napomena_nije_u_pdv)).getText().toString()));
        sd.upsert(Setting.create("backupPath", ((EditText) rootView.findViewById(R.id.et_backup_location_path)).getText().toString()));
        sd.upsert(Setting.create("pologKase", ((EditText) rootView.findViewById(R.id.polog_kase)).getText().toString()));
        sd.upsert(Setting.create("printerHeader", ((EditText) rootView.findViewById(R.id.printer_header)).getText().toString()));
        sd.upsert(Setting.create("printerFooter", ((EditText) rootView.findViewById(R.id.printer_footer)).getText().toString()));

        Settings.getInstance().load();

        UIHelper.clearBackstack(supportFragmentManager);
        return true;
    }

    /**
     * Returns true once the file opens as a PKCS#12 keystore with this password and the key lookup
     * under its first alias completes; every failure leaves as an exception for saveSettings to
     * report.
     */
    private boolean isCertValid(String certFilename, String password) throws Exception {
        InputStream certificateStream = new FileInputStream(certFilename);
        char[] certPass = password.toCharArray();

        KeyStore ks = KeyStore.getInstance("pkcs12");
        // load throws when the password does not open the data or the file is not PKCS#12; a
        // missing path has already thrown at FileInputStream.
        ks.load(certificateStream, certPass);

        // Each aliases() call gives a fresh enumeration, so both names are the first alias; an
        // empty keystore throws NoSuchElementException here.
        String alias = ks.aliases().nextElement();
        // get my private key
        String privateKeyAlias = ks.aliases().nextElement();
        PrivateKey priv = (PrivateKey)ks.getKey(privateKeyAlias, certPass);
        // get my certificate (with public key)
        final X509Certificate myCertificate = (X509Certificate)ks.getCertificate(alias);


        return true;
    }

    /**
     * Encodes check states as the "yes"/"no" strings stored in the settings table.
     */
    private String boolToString(boolean val) { return val ? "yes" : "no"; }


    /**
     * The path field itself is clickable and opens a chooser whose first withFilter flag, true
     * here, limits it to directories; the chosen path only fills the field and is stored on Save.
     */
    @OnClick(R.id.et_backup_location_path)
    public void backupLocationPathClick() {
        (new ChooserDialog(getActivity()))
            .withFilter(true, false)
            .withChosenListener(new ChooserDialog.Result() {
                @Override
                public void onChoosePath(String path, File pathFile) {
                    ((EditText) rootView.findViewById(R.id.et_backup_location_path)).setText(path);
                }
            })
            .build()
            .show();
    }

    /**
     * Same chooser with directories off, so a file is picked; picking also sets
     * selectedNewCertificate, which forces validation on the next real-mode save even if the
     * password is unchanged.
     */
    @OnClick(R.id.et_certificate_path)
    public void certificatePathClick() {
        (new ChooserDialog(getActivity()))
            .withFilter(false, false)
            .withChosenListener(new ChooserDialog.Result() {
                @Override
                public void onChoosePath(String path, File pathFile) {
                    ((EditText)rootView.findViewById(R.id.et_certificate_path)).setText(path);
                    selectedNewCertificate = true;
                }
            })
            .build()
            .show();
    }

}
