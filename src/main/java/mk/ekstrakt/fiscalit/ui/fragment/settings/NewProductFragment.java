/*
 * Shows a form that creates a new product or edits an existing one, depending on whether a product
 * id arrives in the fragment arguments. onCreateView binds the views and loads every tax group
 * into the spinner in list order. When editing, it also fills the fields, selects the product's
 * tax group, and shows the delete button only when the product's usage count is zero. The save
 * handler parses the price first and stops on failure. It then either updates the loaded product
 * or inserts a new one, using the spinner position as an index into the same taxGroups list. Both
 * save and delete clear the back stack and replace fl_main with a fresh product list.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.model.Product;
import mk.ekstrakt.fiscalit.model.TaxGroup;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.UIHelper;
import mk.ekstrakt.fiscalit.util.Util;

public class NewProductFragment extends BaseFragment {
    @BindView(R.id.et_product_name)     EditText etProductName;
    @BindView(R.id.et_product_price)    EditText etProductPrice;
    @BindView(R.id.btn_delete_product)  Button   btnDeleteProduct;
    @BindView(R.id.spinner_tax_groups)  Spinner  spinnerTaxGroups;

    private View rootView;

    /**
     * Holds the tax groups in the same order as the spinner entries, so a spinner position is also
     * an index into this list. Filled in onCreateView and read on save.
     */
    private List<TaxGroup> taxGroups;

    /**
     * Null for a new product. It is set only in onCreateView from the argument id, and it decides
     * both update versus insert and whether delete can be offered.
     */
    private Product editingProduct;

    @OnClick(R.id.btn_delete_product)
    public void btnDeleteProductClick() {
        // onCreateView makes the delete button visible only after it has loaded editingProduct and
        // found its usage count zero.
        DBHelper.getInstance().productDAO.delete(editingProduct);
        // Clears the back stack before showing a fresh product list in fl_main. This is the same
        // exit path a save takes.
        UIHelper.clearBackstack(supportFragmentManager);
        UIHelper.replaceFragment(supportFragmentManager, R.id.fl_main, new ProductsListFragment(), true);
    }

    @OnClick(R.id.btn_save_product)
    public void btnSaveProductClick() {
        // A price that is not a plain decimal, or none, shows an alert and nothing is saved.
        BigDecimal price;
        try {
            // BigDecimal accepts "12.50" but throws NumberFormatException for "12,50" or for empty
            // text, which leads to the alert below.
            price = new BigDecimal(((EditText) rootView.findViewById(R.id.et_product_price)).getText().toString());
        } catch (NumberFormatException e) {
            Util.showAlert(getContext(), "Greška", "Molimo unesite ispravan broj!");
            return;
        }
        // The price is parsed before either branch, so a bad price leaves the loaded product and
        // the database unchanged.
        if (editingProduct != null) {
            editingProduct.setName(((EditText) rootView.findViewById(R.id.et_product_name)).getText().toString());
            editingProduct.setPrice(price);
            // The spinner position indexes taxGroups directly because the adapter was built from
            // taxGroups in the same order. For example, position 2 selects taxGroups.get(2).
            editingProduct.setTaxGroupID(taxGroups.get(spinnerTaxGroups.getSelectedItemPosition()).getId());

            DBHelper.getInstance().productDAO.update(editingProduct);
        } else {
            Product p = new Product();
            p.setName(((EditText) rootView.findViewById(R.id.et_product_name)).getText().toString());
            p.setPrice(price);
            p.setTaxGroupID(taxGroups.get(spinnerTaxGroups.getSelectedItemPosition()).getId());

            DBHelper.getInstance().productDAO.insert(p);
        }

        UIHelper.clearBackstack(supportFragmentManager);
        UIHelper.replaceFragment(supportFragmentManager, R.id.fl_main, new ProductsListFragment(), true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here (attachToRoot false), since the fragment manager adds the
        // returned view to the container itself.
        rootView = inflater.inflate(R.layout.fragment_new_product, container, false);
        ButterKnife.bind(this, rootView);

        // The spinner shows only the names, in list order, while ids are looked up later through
        // taxGroups by the same index.
        taxGroups = DBHelper.getInstance().taxGroupDAO.getTaxGroups();
        List<String> taxGroupsNames = new ArrayList<>();
        for (int i = 0; i < taxGroups.size(); i++) {
            taxGroupsNames.add(taxGroups.get(i).getName());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, taxGroupsNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTaxGroups.setAdapter(dataAdapter);

        Bundle args = getArguments();
        // -1 is the default when the key is absent, so missing arguments or a missing id both
        // leave editingProduct null and open the form in create mode.
        if (args != null && args.getLong("mk.ekstrakt.fiscalit.product_to_edit", -1) != -1) {
            editingProduct = DBHelper.getInstance().productDAO.getProductByID(args.getLong("mk.ekstrakt.fiscalit.product_to_edit"));
        }

        if (editingProduct != null) {
            etProductName.setText(editingProduct.getName());
            // The stored price is shown as text and is parsed again by BigDecimal when the user
            // saves.
            etProductPrice.setText(String.valueOf(editingProduct.getPrice()));

            // Finds the spinner entry by matching the id of the product's tax group against each
            // entry in taxGroups, then selects that entry's index.
            TaxGroup tg = DBHelper.getInstance().taxGroupDAO.getTaxGroupByID(editingProduct.getTaxGroupID());
            for (TaxGroup tgs : taxGroups) {
                if (tgs.getId() == tg.getId()) {
                    spinnerTaxGroups.setSelection(taxGroups.indexOf(tgs));
                    break;
                }
            }

            // Only products that are not referenced anywhere may be deleted
            Long used = DBHelper.getInstance().productDAO.isProductUsed(editingProduct.getId());
            // isProductUsed returns a count, so any value above zero leaves the delete button in
            // its layout state.
            if (used == 0) {
                btnDeleteProduct.setVisibility(View.VISIBLE);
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
        // Returns the same navigation position, 3, as every other settings fragment in this
        // package.
        return 3;
    }
}
