/*
 * Lists the stored tax groups vertically and opens a TaxGroupFragment on top for adding or editing
 * one. onCreateView inflates the layout, binds the views, loads the groups through the DBHelper
 * DAO and attaches an adapter whose row taps open the editor. onResume reloads the list and
 * replaces the adapter's data, so changes made in the editor show up on return. onDestroyView
 * releases the bindings.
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
import butterknife.Unbinder;

import java.util.List;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.adapter.TaxGroupsListAdapter;
import mk.ekstrakt.fiscalit.model.TaxGroup;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.UIHelper;

public class TaxGroupsListFragment extends BaseFragment {
    @BindView(R.id.rv_tax_groups)
    RecyclerView rvTaxGroups;
    private View rootView;

    /**
     * Created in onCreateView, which runs before onResume, so onResume can rely on it being set.
     */
    private TaxGroupsListAdapter taxGroupsListAdapter;
    private Unbinder unbinder;

    /** Releases the views that onCreateView bound; coming back binds them again. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tax_groups_list, container, false);

        // Binding must come before any use of rvTaxGroups, which stays null until this call.
        unbinder = ButterKnife.bind(this, rootView);

        List<TaxGroup> taxGroupList = DBHelper.getInstance().taxGroupDAO.getTaxGroups();

        taxGroupsListAdapter = new TaxGroupsListAdapter(context, taxGroupList);

        rvTaxGroups.setLayoutManager(new LinearLayoutManager(context));
        rvTaxGroups.setAdapter(taxGroupsListAdapter);


        // Only the tapped group's id is passed on, not the object, so the editor works from the id
        // alone.
        taxGroupsListAdapter.setTaxGroupRowClickListener(new TaxGroupsListAdapter.TaxGroupRowClickListener() {
            @Override
            public void onClick(TaxGroup taxGroup) {
                TaxGroupFragment taxGroupFragment = new TaxGroupFragment();

                Bundle bundle = new Bundle();
                // The add button opens the same fragment without this argument, and that is the
                // only thing that tells editing apart from adding here.
                bundle.putLong("mk.ekstrakt.fiscalit.tax_group_to_edit", taxGroup.getId());
                taxGroupFragment.setArguments(bundle);

                UIHelper.addFragment(supportFragmentManager, R.id.fl_main, taxGroupFragment, true);
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("##### ProductListFragment onResume");

        // update taxGroupsListAdapter tax group list on return
        taxGroupsListAdapter.setTaxGroups(DBHelper.getInstance().taxGroupDAO.getTaxGroups());
        // The whole list is swapped, so every row is redrawn rather than only the changed items.
        taxGroupsListAdapter.notifyDataSetChanged();
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_tax_groups_list);
    }

    @Override
    public Integer getNavigationPosition() {
        return 3;
    }

    @OnClick(R.id.btn_add_tax_group)
    public void onBtnAddTaxGroupClick(){
        // No arguments are passed, so the editor opens with no group id to load.
        UIHelper.addFragment(supportFragmentManager, R.id.fl_main, new TaxGroupFragment(),true);
    }

}
