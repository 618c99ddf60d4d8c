/*
 * Operator login screen that checks the typed code against operaterDAO. An unknown code shows an
 * alert and leaves the screen as it is. A matching operator is stored in DataSingleton, the
 * keyboard is hidden, and the main container fl_main is switched to DashboardFragment through
 * UIHelper, using the supportFragmentManager inherited from BaseFragment. getTitle and
 * getNavigationPosition supply the title string and navigation slot 0 to BaseFragment.
 */
package mk.ekstrakt.fiscalit.ui.fragment.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.model.Operater;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.DataSingleton;
import mk.ekstrakt.fiscalit.util.UIHelper;
import mk.ekstrakt.fiscalit.util.Util;

public class OperaterLoginFragment extends BaseFragment {

    /**
     * Kept so the click handler can find the code field and hide the keyboard from this view.
     */
    private View rootView;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(mk.ekstrakt.fiscalit.R.layout.fragment_operater_login, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("##### Login Fragment::onResume");
    }

    @OnClick(R.id.btn_login)
    public void btnLoginClick() {
        // The field is read at click time, so the code is whatever the user has typed when
        // pressing the button, including an empty string.
        EditText etLoginSifra = rootView.findViewById(R.id.et_login_sifra);
        String sifra = etLoginSifra.getText().toString();
        Operater operater = DBHelper.getInstance().operaterDAO.getOperaterByCode(sifra);

        if (operater == null) {
            // getOperaterByCode returning null is the only failure path; nothing is stored and no
            // navigation happens.
            Util.showAlert(getContext(), "Greška", "Pogresna šifra");
        } else {
            DataSingleton.getInstance().setOperater(operater);
            // hide keyboard when user enters correct pin
            Util.hideKeyboardFrom(getContext(), rootView);

            // navigate to dashboard
            UIHelper.clearBackstack(supportFragmentManager);
            UIHelper.replaceFragment(supportFragmentManager, R.id.fl_main, new DashboardFragment(), false);
            UIHelper.clearBackstack(supportFragmentManager);
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_login);
    }

    @Override
    public Integer getNavigationPosition() {
        return 0;
    }
}
