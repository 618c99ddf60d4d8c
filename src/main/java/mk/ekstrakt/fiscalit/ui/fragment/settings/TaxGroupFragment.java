/*
 * Edits one tax group: its name and two rates held as BigDecimal. onCreateView loads the group
 * named by the id argument, if any, and fills the form, formatting the rates with Util.bdfo. Save
 * checks that every field is filled, parses both rates, then updates the loaded group or inserts a
 * new one through DBHelper's taxGroupDAO. After save or delete, the back stack is cleared and a
 * new TaxGroupsListFragment replaces the content of fl_main.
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

import java.math.BigDecimal;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.model.TaxGroup;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.UIHelper;
import mk.ekstrakt.fiscalit.util.Util;

public class TaxGroupFragment extends BaseFragment {

    private View rootView;

    @BindView(R.id.et_tax_group_name)
    EditText etTaxGroupName;
    @BindView(R.id.et_tax_1)
    EditText etTax1;
    @BindView(R.id.et_tax_2)
    EditText etTax2;
    @BindView(R.id.et_tax_group_id)
    TextView etTaxGroupID;
    @BindView(R.id.btn_delete_tax_group)
    Button btnDeleteTaxGroup;
    /**
     * Null means insert mode; it is assigned only in onCreateView from the id argument.
     */
    private TaxGroup editingTaxGroup;

    @OnClick(R.id.btn_delete_tax_group)
    public void btnDeleteTaxGroupClick() {
        // editingTaxGroup is null unless a group was loaded, and onCreateView shows this button
        // only for a loaded group whose use count is 0.
        DBHelper.getInstance().taxGroupDAO.delete(editingTaxGroup);
        UIHelper.clearBackstack(supportFragmentManager);
        UIHelper.replaceFragment(supportFragmentManager, R.id.fl_main, new TaxGroupsListFragment(), true);
    }

    @OnClick(R.id.btn_save_tax_group)
    public void btnSaveTaxGroupClick() {
        String name = etTaxGroupName.getText().toString().trim();
        String tax1 = etTax1.getText().toString().trim();
        String tax2 = etTax2.getText().toString().trim();
        // All three values are trimmed before this check, so a blank or space-only field stops the
        // save with an alert and nothing is written.
        if("".equals(name) || "".equals(tax1) || "".equals(tax2)) {
            Util.showAlert(getContext(), "Greška", "Molimo popunite sve podatke");
            return;
        }
        // Text that is not a plain decimal, such as "5,5", is refused the same way.
        BigDecimal rate1, rate2;
        // Both rates are parsed before any write, so a bad second rate leaves the record
        // untouched; for example, "25" becomes 25 and "5.5" becomes 5.5 with scale 1.
        try {
            rate1 = new BigDecimal(tax1);
            rate2 = new BigDecimal(tax2);
        } catch (NumberFormatException e) {
            Util.showAlert(getContext(), "Greška", "Molimo unesite ispravan broj!");
            return;
        }

        // The loaded object keeps its id, so update overwrites that row; otherwise a new TaxGroup
        // built from the parsed values is inserted.
        if(editingTaxGroup != null) {
            editingTaxGroup.setName(((EditText) rootView.findViewById(R.id.et_tax_group_name)).getText().toString());
            editingTaxGroup.setTax1(rate1);
            editingTaxGroup.setTax2(rate2);
            DBHelper.getInstance().taxGroupDAO.update(editingTaxGroup);
        } else {
            TaxGroup tg = new TaxGroup();
            tg.setName(name);
            tg.setTax1(rate1);
            tg.setTax2(rate2);
            DBHelper.getInstance().taxGroupDAO.insert(tg);
        }

        // The keyboard is hidden before the screen is replaced, while rootView is still attached.
        Util.hideKeyboardFrom(getContext(), rootView);

        UIHelper.clearBackstack(supportFragmentManager);
        UIHelper.replaceFragment(supportFragmentManager, R.id.fl_main, new TaxGroupsListFragment(), true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tax_group, container, false);
        ButterKnife.bind(this, rootView);

        Bundle args = getArguments();
        // The default of -1 marks an absent key, and the id is read again only when it is present;
        // an argument of 3 loads tax group 3. A null result from the DAO leaves the form in insert
        // mode.
        if(args != null && args.getLong("mk.ekstrakt.fiscalit.tax_group_to_edit", -1) != -1) {
            editingTaxGroup = DBHelper.getInstance().taxGroupDAO.getTaxGroupByID(args.getLong("mk.ekstrakt.fiscalit.tax_group_to_edit"));
        }
        if(editingTaxGroup != null) {
            etTaxGroupID.setText("ID: " + editingTaxGroup.getId());
            etTaxGroupName.setText(editingTaxGroup.getName());
            // The rates are shown through Util.bdfo. On save, the text in these fields is parsed
            // again with new BigDecimal rather than taken from the loaded object.
            etTax1.setText(Util.bdfo.format(editingTaxGroup.getTax1()));
            etTax2.setText(Util.bdfo.format(editingTaxGroup.getTax2()));
            // Delete is made visible only when the count is 0. Any other count leaves the button
            // as the layout sets it.
            Long used = DBHelper.getInstance().taxGroupDAO.isTaxGroupUsed(editingTaxGroup.getId());
            if(used == 0) {
                btnDeleteTaxGroup.setVisibility(View.VISIBLE);
            }
        }

        return rootView;
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_tax_group);
    }

    @Override
    public Integer getNavigationPosition() {
        // Same value, 3, as the operator and product-group screens here.
        return 3;
    }
}
