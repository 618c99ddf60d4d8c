/*
 * Lets the user create, rename or delete one product group. onCreateView reads an optional id
 * argument; when the DAO finds that group, it fills the form and keeps the group in
 * editingProductGroup. With no id the form stays empty and save inserts a new group. Save and
 * delete both write through DBHelper's productGroupDAO, then call clearBackstack and
 * replaceFragment with a new ProductGroupsListFragment.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.model.ProductGroup;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.UIHelper;
import mk.ekstrakt.fiscalit.util.Util;

public class ProductGroupFragment extends BaseFragment {

    private View rootView;

    @BindView(R.id.et_product_group_name)
    EditText etProductGroupName;
    @BindView(R.id.et_product_group_id)
    TextView etProductGroupID;
    @BindView(R.id.btn_delete_product_group)
    Button btnDeleteProductGroup;
    /**
     * Null means insert mode; onCreateView is the only place it is set, from the id argument.
     */
    private ProductGroup editingProductGroup;

    @OnClick(R.id.btn_delete_product_group)
    public void btnDeleteProductGroupClick() {
        // editingProductGroup is null unless a group was loaded; onCreateView shows this button
        // only for a loaded group whose use count is 0.
        DBHelper.getInstance().productGroupDAO.delete(editingProductGroup);
        UIHelper.clearBackstack(supportFragmentManager);
        UIHelper.replaceFragment(supportFragmentManager, R.id.fl_main, new ProductGroupsListFragment(), true);
    }

    @OnClick(R.id.btn_save_product_group)
    public void btnSaveProductGroupClick() {
        String name = etProductGroupName.getText().toString().trim();
        // The name is trimmed first, so input of only spaces, such as "   ", counts as empty and
        // stops the save with an alert before any write.
        if("".equals(name)) {
            Util.showAlert(getContext(), "Greška", "Molimo popunite sve podatke");
            return;
        }

        // An edit reuses the loaded object, so its id is kept and update targets that row;
        // otherwise a fresh ProductGroup is inserted.
        if(editingProductGroup != null) {
            editingProductGroup.setName(name);
            DBHelper.getInstance().productGroupDAO.update(editingProductGroup);
        } else {
            ProductGroup pg = new ProductGroup();
            pg.setName(name);
            DBHelper.getInstance().productGroupDAO.insert(pg);
        }

        // The keyboard is hidden while rootView is still attached, before the screen is swapped
        // out.
        Util.hideKeyboardFrom(getContext(), rootView);

        UIHelper.clearBackstack(supportFragmentManager);
        UIHelper.replaceFragment(supportFragmentManager, R.id.fl_main, new ProductGroupsListFragment(), true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product_group, container, false);
        ButterKnife.bind(this, rootView);

        Bundle args = getArguments();
        // The default of -1 marks a missing key, and the key is read again only when it is
        // present; an argument of 12 loads group 12. If the DAO returns null, the form stays in
        // insert mode.
        if(args != null && args.getLong("mk.ekstrakt.fiscalit.product_group_to_edit", -1) != -1) {
            editingProductGroup = DBHelper.getInstance().productGroupDAO.getProductGroupByID(args.getLong("mk.ekstrakt.fiscalit.product_group_to_edit"));
        }
        if(editingProductGroup != null) {
            etProductGroupID.setText("ID: " + editingProductGroup.getId());
            etProductGroupName.setText(editingProductGroup.getName());
            // Delete is offered only when the count is 0. Any other count leaves the button with
            // the visibility the layout gives it.
            Long used = DBHelper.getInstance().productGroupDAO.isProductGroupUsed(editingProductGroup.getId());
            if(used == 0) {
                btnDeleteProductGroup.setVisibility(View.VISIBLE);
            }
        }

        return rootView;
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_add_product);
    }

    @Override
    public Integer getNavigationPosition() {
        return 3;
    }
}
