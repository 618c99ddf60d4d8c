/*
 * Lists the product groups in a vertical RecyclerView and opens ProductGroupFragment, either empty
 * to add a group or with a group id to edit one. onCreateView inflates and binds the layout, loads
 * the groups from DBHelper's productGroupDAO, creates the adapter and sets the row-click listener.
 * onResume runs the same query again so the rows match the stored data, which relies on the
 * adapter from onCreateView, since onCreateView always runs first.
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
import butterknife.OnClick;

import java.util.List;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.adapter.ProductGroupsListAdapter;
import mk.ekstrakt.fiscalit.model.ProductGroup;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.UIHelper;

public class ProductGroupsListFragment extends BaseFragment {

    @BindView(R.id.rv_product_groups)
    RecyclerView rvProductGroups;

    private View rootView;
    private ProductGroupsListAdapter productGroupsListAdapter;

    @OnClick(R.id.btn_add_product_group)
    public void onBtnAddProductGroupClick() {
        // The fragment is created without arguments, so it starts in insert mode.
        UIHelper.addFragment(supportFragmentManager, R.id.fl_main, new ProductGroupFragment(), true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_product_groups_list, container, false);
        // Must run before rvProductGroups is touched below; until then the field is null.
        ButterKnife.bind(this, rootView);

        List<ProductGroup> productGroupList = DBHelper.getInstance().productGroupDAO.getProductGroups();
        productGroupsListAdapter = new ProductGroupsListAdapter(context, productGroupList);
        rvProductGroups.setLayoutManager(new LinearLayoutManager(context));
        rvProductGroups.setAdapter(productGroupsListAdapter);
        productGroupsListAdapter.setProductGroupRowClickListener(new ProductGroupsListAdapter.ProductGroupRowClickListener() {
            @Override
            public void onClick(ProductGroup productGroup) {
                ProductGroupFragment productGroupFragment = new ProductGroupFragment();
                Bundle args = new Bundle();
                // The key must match the one ProductGroupFragment reads; a row for group 4 opens
                // the form loaded with group 4.
                args.putLong("mk.ekstrakt.fiscalit.product_group_to_edit", productGroup.getId());
                productGroupFragment.setArguments(args);
                UIHelper.addFragment(supportFragmentManager, R.id.fl_main, productGroupFragment, true);
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading and calling notifyDataSetChanged rebuilds every row, picking up inserts,
        // renames and deletes made elsewhere.
        productGroupsListAdapter.setProductGroups(DBHelper.getInstance().productGroupDAO.getProductGroups());
        productGroupsListAdapter.notifyDataSetChanged();
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_product_groups_list);
    }

    @Override
    public Integer getNavigationPosition() {
        // Same value, 3, as the operator and tax-group screens here.
        return 3;
    }
}
