/*
 * Lists all products in a vertical RecyclerView and opens the edit form for a tapped row.
 * onCreateView loads the products to build the adapter and sets a row listener that passes the
 * product's id in the arguments. onResume loads the products again and refreshes the adapter, so
 * each resume shows what the database currently holds.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.adapter.ProducstListAdapter;
import mk.ekstrakt.fiscalit.model.Product;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.UIHelper;

public class ProductsListFragment extends BaseFragment {
    @BindView(R.id.rv_products) RecyclerView rvProducts;

    /**
     * Kept as a field so onResume can swap in a new product list.
     */
    private ProducstListAdapter dashboardProductListAdapter;

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product_list, container, false);
        ButterKnife.bind(this, rootView);

        List<Product> productList = DBHelper.getInstance().productDAO.getProducts();

        dashboardProductListAdapter = new ProducstListAdapter(context, productList);
        rvProducts.setLayoutManager(new LinearLayoutManager(context));
        rvProducts.setAdapter(dashboardProductListAdapter);
        // Each tap creates a separate edit form for the tapped product.
        dashboardProductListAdapter.setProductRowClickListener(new ProducstListAdapter.ProductRowClickListener() {
            @Override
            public void onClick(Product product) {
                NewProductFragment newProductFragment = new NewProductFragment();
                Bundle bundle = new Bundle();
                // This key must match the one NewProductFragment reads. Without it, the form falls
                // back to its -1 default and opens empty.
                bundle.putLong("mk.ekstrakt.fiscalit.product_to_edit", product.getId());
                newProductFragment.setArguments(bundle);
                // Adds the edit form into fl_main, the container that every screen in this package
                // uses.
                UIHelper.addFragment(supportFragmentManager, R.id.fl_main, newProductFragment, true);
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        System.out.println("##### ProductListFragment onResume");
        // onResume runs after onCreateView, so the adapter already exists here. A fresh
        // getProducts list replaces the old one, and notifyDataSetChanged redraws every row.
        dashboardProductListAdapter.setProducts(DBHelper.getInstance().productDAO.getProducts());
        dashboardProductListAdapter.notifyDataSetChanged();
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_products_list);
    }

    @Override
    public Integer getNavigationPosition() {
        return 3;
    }
}
