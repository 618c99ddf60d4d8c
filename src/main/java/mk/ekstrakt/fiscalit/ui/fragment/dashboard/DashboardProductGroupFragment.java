/*
 * Shows the products of one product group in a RecyclerView and adds a tapped product to the
 * opened receipt held by DataSingleton. The group id is passed in the arguments bundle and also
 * kept in a field. onCreateView fills the adapter from the DAO and wires the row click. onResume
 * reloads the list from the DAO on every return to the fragment, so edits made elsewhere appear.
 * Each tap adds the product to the receipt and shows a button in the host activity, labelled with
 * the resulting item's quantity and product name.
 */
package mk.ekstrakt.fiscalit.ui.fragment.dashboard;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.adapter.DashboardProductListAdapter;
import mk.ekstrakt.fiscalit.model.Product;
import mk.ekstrakt.fiscalit.model.ReceiptItem;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.DataSingleton;
import mk.ekstrakt.fiscalit.util.Util;

public class DashboardProductGroupFragment extends Fragment {

    /**
     * Bundle key shared by newInstance, which writes the group id, and onCreateView, which reads
     * it back.
     */
    private static final String ARG_PRODUCT_GROUP_ID = "product_group_id";
    private DashboardProductListAdapter dashboardProductListAdapter;
    @BindView(R.id.lv_dashboard_products)
    RecyclerView lvDashboardProducts;
    private Long productGroupID;

    /**
     * putLong unboxes the id, so a null productGroupID throws NullPointerException before the
     * fragment is returned.
     */
    public static DashboardProductGroupFragment newInstance(Long productGroupID) {
        DashboardProductGroupFragment fragment = new DashboardProductGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_PRODUCT_GROUP_ID, productGroupID);
        fragment.setArguments(bundle);
        // onCreateView and onResume read this field; onCreateView sets it again from the bundle
        // when the system recreates the fragment.
        fragment.setProductGroupID(productGroupID);
        return fragment;
    }

    public void setProductGroupID(Long productGroupID) {
        this.productGroupID = productGroupID;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_product_group_dashboard, container, false);
        ButterKnife.bind(this, root);
        // After the system recreates the fragment, only the arguments bundle survives, so the id
        // is restored from it here rather than trusted from the field.
        if (getArguments() != null)
            productGroupID = getArguments().getLong(ARG_PRODUCT_GROUP_ID);

        // The list size is logged right away, so the DAO must return a list, even an empty one,
        // and not null.
        List<Product> productList = DBHelper.getInstance().productDAO.getProductsByGroup(productGroupID);
        Log.e("@@@ DPGF::onCreateView", "ProductList: " + productList.size());
        dashboardProductListAdapter = new DashboardProductListAdapter(getContext(), productList);
        lvDashboardProducts.setAdapter(dashboardProductListAdapter);

        // button in the activity showing the last added receipt item
        final Button btnProductItems = getActivity().findViewById(R.id.btn_product_items);
        // The button belongs to the activity layout, not this fragment. It is hidden only while no
        // receipt item exists; otherwise it keeps whatever label it already has.
        if (DataSingleton.getInstance().getCurrentReceiptItem() == null)
            btnProductItems.setVisibility(View.GONE);

        // The returned ReceiptItem is the receipt line for this product, so its quantity, not the
        // tap count, goes into the label: the formatted quantity, then " x ", then the product
        // name.
        dashboardProductListAdapter.setProductRowClickListener(product -> {
            ReceiptItem currentReceiptItem = DataSingleton.getInstance().addProductToOpenedReceipt(product);

            btnProductItems.setText(Util.bdfo.format(currentReceiptItem.getQuantity()) + " x " + currentReceiptItem.getProduct().getName());
            btnProductItems.setVisibility(View.VISIBLE);
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("#####", "DashboardeProductGroupFragment::onResume " + productGroupID);
        // onResume runs after onCreateView, so the adapter already exists here; the product list
        // is fetched again on each resume.
        dashboardProductListAdapter.setProducts(DBHelper.getInstance().productDAO.getProductsByGroup(productGroupID));
        dashboardProductListAdapter.notifyDataSetChanged();
    }
}
