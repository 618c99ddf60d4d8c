/*
 * A menu screen with two buttons, one opening an empty new-product form and the other the product
 * list, each added into fl_main. It keeps no state beyond its root view. Both handlers are wired
 * only when onCreateView binds the layout.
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

public class ProductsSettingsFragment extends BaseFragment {
    private View rootView;

    @OnClick(R.id.btn_new_product)
    public void onNewProductClick() {
        // A NewProductFragment without arguments has no product id, so it opens in create mode
        // with empty fields.
        UIHelper.addFragment(supportFragmentManager, R.id.fl_main, new NewProductFragment(), true);
    }

    @OnClick(R.id.btn_products)
    public void onProductsClick() {
        UIHelper.addFragment(supportFragmentManager, R.id.fl_main, new ProductsListFragment(), true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product_settings, container, false);
        // Wires the two button handlers, which are declared through @OnClick.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_product_settings);
    }

    @Override
    public Integer getNavigationPosition() {
        return 3;
    }
}
