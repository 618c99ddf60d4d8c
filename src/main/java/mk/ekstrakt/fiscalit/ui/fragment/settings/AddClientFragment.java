/*
 * Add-client screen: inflates its layout, has ButterKnife wire the save button to
 * btnSaveNewClientClick, and supplies the title and navigation position that BaseFragment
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

public class AddClientFragment extends BaseFragment {

    private View rootView;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_add_client, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @OnClick(R.id.btn_save_new_client)
    public void btnSaveNewClientClick() {

    }

    @Override
    public String getTitle() {
        return getString(R.string.title_add_client);
    }

    @Override
    public Integer getNavigationPosition() {
        // Same position 3 as the other settings screens in this package.
        return 3;
    }
}
