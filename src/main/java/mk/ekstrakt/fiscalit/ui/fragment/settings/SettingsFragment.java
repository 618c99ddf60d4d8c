/*
 * The top settings menu, with four buttons that each add a sub-screen into fl_main: product
 * settings, clients, app settings and office space settings. It keeps no state beyond its root
 * view. The click handlers take effect once onCreateView binds the layout.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.util.UIHelper;

public class SettingsFragment extends BaseFragment {
    private View rootView;

    @OnClick(R.id.btn_product_settings)
    public void onBtnProductSettingsClick() {
        // Every handler here passes the same container and true to addFragment, so the four
        // sub-screens open in the same way.
        UIHelper.addFragment(supportFragmentManager, R.id.fl_main, new ProductsSettingsFragment(), true);
    }

    @OnClick(R.id.btn_clients)
    public void onBtnClientsClick() {
        UIHelper.addFragment(supportFragmentManager, R.id.fl_main, new KupciListFragment(), true);
    }

    @OnClick(R.id.btn_app_settings)
    public void onBtnAppSettingsClick() {
        UIHelper.addFragment(supportFragmentManager, R.id.fl_main, new AppSettingsFragment(), true);
    }

    @OnClick(R.id.btn_office_space_settings)
    public void onBtnOfficeSpaceSettingsClick() {
        UIHelper.addFragment(supportFragmentManager, R.id.fl_main, new OfficeSpaceSettingsFragment(), true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // Wires all four @OnClick handlers to the buttons in the inflated layout.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_settings);
    }

    @Override
    public Integer getNavigationPosition() {
        return 3;
    }

}
