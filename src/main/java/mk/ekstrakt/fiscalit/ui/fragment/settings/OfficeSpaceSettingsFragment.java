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
import mk.ekstrakt.fiscalit.ui.BaseFragment;

/**
 * Form with six text fields for office space settings. The fields are bound when the view is
 * created.
 */
public class OfficeSpaceSettingsFragment extends BaseFragment {
    @BindView(R.id.et_oib)                      EditText etOib;
    @BindView(R.id.et_opening_times)            EditText etOpeningTimes;
    @BindView(R.id.et_starting_date)            EditText etStartingDate;
    @BindView(R.id.et_business_unit)            EditText etBusinessUnit;
    @BindView(R.id.et_broj_kase)                EditText etBrojKase;
    @BindView(R.id.et_receipts_starting_number) EditText etReceiptsStartingNumber;

    private View rootView;

    @OnClick(R.id.btn_save_store_settings)
    public void btnSaveStoreSettingsClick() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing container still lets the layout's own parameters apply.
        rootView = inflater.inflate(R.layout.fragment_office_space_settings, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_office_space_settings);
    }

    @Override
    public Integer getNavigationPosition() {
        // Same navigation position as the other settings screens.
        return 3;
    }
}
