/*
 * Client list screen whose only action is the add button, which opens AddClientFragment in the
 * fl_main container. It also supplies the title and navigation position that BaseFragment
 * declares.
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

public class ClientsFragment extends BaseFragment {

    private View rootView;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_clients, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @OnClick(R.id.btn_add_client)
    public void addClientClick() {
        // A fresh AddClientFragment is created per click and placed in fl_main through the
        // inherited supportFragmentManager.
        UIHelper.addFragment(supportFragmentManager, R.id.fl_main, new AddClientFragment(), true);
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_clients);
    }

    @Override
    public Integer getNavigationPosition() {
        // Same position 3 as the add-client and app-settings screens.
        return 3;
    }
}
