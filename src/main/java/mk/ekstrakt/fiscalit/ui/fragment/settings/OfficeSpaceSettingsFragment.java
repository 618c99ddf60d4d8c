/*
 * Edits six shop settings, each tied to one fixed setting key that is used both to fill its field
 * and to save it. The save handler upserts every field's text as entered, with no checks. It then
 * reloads the Settings instance so that later Settings.get calls see the new values, and finally
 * clears the back stack. Renaming a key means changing it in both onCreateView and the save
 * handler, or the form will read and write different settings.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.dao.SettingDAO;
import mk.ekstrakt.fiscalit.model.Setting;
import mk.ekstrakt.fiscalit.service.Settings;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.UIHelper;

/**
 * Form with six text fields for office space settings. The fields are bound and filled from the
 * stored settings when the view is created.
 */
public class OfficeSpaceSettingsFragment extends BaseFragment {
    /**
     * The fields map to keys in this way: etBusinessUnit to storeUnit, etBrojKase to
     * storeUnitNumber, and etReceiptsStartingNumber to pocetniBrojRacuna.
     */
    @BindView(R.id.et_oib)                      EditText etOib;
    @BindView(R.id.et_opening_times)            EditText etOpeningTimes;
    @BindView(R.id.et_starting_date)            EditText etStartingDate;
    @BindView(R.id.et_business_unit)            EditText etBusinessUnit;
    @BindView(R.id.et_broj_kase)                EditText etBrojKase;
    @BindView(R.id.et_receipts_starting_number) EditText etReceiptsStartingNumber;

    private View rootView;

    @OnClick(R.id.btn_save_store_settings)
    public void btnSaveStoreSettingsClick() {
        // Upsert writes each key whether or not it already exists. Empty text is stored as it is.
        SettingDAO sd = DBHelper.getInstance().settingDAO;
        sd.upsert(Setting.create("oib", etOib.getText().toString()));
        sd.upsert(Setting.create("openingTimes", etOpeningTimes.getText().toString()));
        sd.upsert(Setting.create("startingDate", etStartingDate.getText().toString()));
        sd.upsert(Setting.create("storeUnit", etBusinessUnit.getText().toString()));
        sd.upsert(Setting.create("storeUnitNumber", etBrojKase.getText().toString()));
        sd.upsert(Setting.create("pocetniBrojRacuna", etReceiptsStartingNumber.getText().toString()));

        // Runs after all six writes, so values served through Settings include this whole save.
        Settings.getInstance().load();

        // Closes the form by clearing the back stack. Unlike the product screens, it shows no new
        // fragment afterwards.
        UIHelper.clearBackstack(supportFragmentManager);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_office_space_settings, container, false);
        ButterKnife.bind(this, rootView);

        // Each field is filled through Settings.get under the same key the save handler writes.
        etOib.setText(Settings.get("oib"));
        etOpeningTimes.setText(Settings.get("openingTimes"));
        etStartingDate.setText(Settings.get("startingDate"));
        etBusinessUnit.setText(Settings.get("storeUnit"));
        etBrojKase.setText(Settings.get("storeUnitNumber"));
        etReceiptsStartingNumber.setText(Settings.get("pocetniBrojRacuna"));
        return rootView;
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_office_space_settings);
    }

    @Override
    public Integer getNavigationPosition() {
        return 3;
    }
}
