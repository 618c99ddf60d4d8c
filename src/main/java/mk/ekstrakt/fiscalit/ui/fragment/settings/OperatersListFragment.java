/*
 * Lists the stored operators in a vertical RecyclerView and opens OperaterFragment, either with no
 * arguments for adding or with an operator id for editing. onCreateView inflates the layout, binds
 * the views, loads the list through the shared DBHelper's operaterDAO and hooks up row clicks.
 * onResume runs the same query again and hands the result to the adapter. onResume depends on the
 * adapter created in onCreateView, which the fragment lifecycle always runs first.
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
import mk.ekstrakt.fiscalit.adapter.OperaterListAdapter;
import mk.ekstrakt.fiscalit.model.Operater;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.UIHelper;

public class OperatersListFragment extends BaseFragment {

    @BindView(R.id.rv_operaters)
    RecyclerView rvOperaters;

    private View rootView;
    private OperaterListAdapter operaterListAdapter;

    @OnClick(R.id.btn_add_operater)
    public void onBtnAddOperaterClick() {
        // No arguments are set, so OperaterFragment opens with nothing to edit.
        UIHelper.addFragment(supportFragmentManager, R.id.fl_main, new OperaterFragment(), true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_operaters_list, container, false);
        // Fills rvOperaters from rootView; it must run before rvOperaters is used below.
        ButterKnife.bind(this, rootView);

        List<Operater> operaterList = DBHelper.getInstance().operaterDAO.getOperateri();
        // The first list is loaded here so the screen has rows as soon as it is created; onResume
        // replaces them.
        operaterListAdapter = new OperaterListAdapter(context, operaterList);
        rvOperaters.setLayoutManager(new LinearLayoutManager(context));
        rvOperaters.setAdapter(operaterListAdapter);
        operaterListAdapter.setOperaterRowClickListener(new OperaterListAdapter.OperaterRowClickListener() {
            @Override
            public void onClick(Operater operater) {
                OperaterFragment operaterFragment = new OperaterFragment();
                Bundle args = new Bundle();
                // The id travels under this key, and the receiving fragment has to read the same
                // string to find it; a row for operator 7 opens an edit screen for id 7.
                args.putLong("mk.ekstrakt.fiscalit.operater_to_edit", operater.getId());
                operaterFragment.setArguments(args);
                UIHelper.addFragment(supportFragmentManager, R.id.fl_main, operaterFragment, true);
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("##### ProductListFragment onResume");
        // A fresh query plus notifyDataSetChanged redraws every row, so inserts, edits and deletes
        // made on other screens appear once this fragment resumes.
        operaterListAdapter.setOperaters(DBHelper.getInstance().operaterDAO.getOperateri());
        operaterListAdapter.notifyDataSetChanged();
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_operaters_list);
    }

    @Override
    public Integer getNavigationPosition() {
        // Returns the same value, 3, as the product-group and tax-group screens here.
        return 3;
    }
}
