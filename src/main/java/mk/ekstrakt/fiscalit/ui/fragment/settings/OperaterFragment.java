/*
 * Creates, edits and deletes Operater records from three fields: name, OIB and code. onCreateView
 * loads the record named by the "operater_to_edit" argument and shows the delete button only in
 * that case. Saving requires every field to be filled, the OIB to pass Util.isValidOIB, and the
 * name and code to belong to no other Operater, then updates or inserts. Save and delete both
 * clear the back stack and return to OperatersListFragment.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.model.Operater;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.UIHelper;
import mk.ekstrakt.fiscalit.util.Util;

public class OperaterFragment extends BaseFragment {
    /**
     * Inflated layout; the save handler reads the field values through it by id.
     */
    private View rootView;

    @BindView(R.id.btn_delete_operater)
    Button btnDeleteOperater;

    @BindView(R.id.et_operater_ime)
    EditText etOperaterIme;

    @BindView(R.id.et_operater_oib)
    EditText etOperaterOib;

    @BindView(R.id.et_operater_sifra)
    EditText etOperaterCode;

    /**
     * Null in create mode; it is set from the arguments in onCreateView.
     */
    private Operater editingOperater;

    @OnClick(R.id.btn_delete_operater)
    public void btnDeleteOperaterClick() {
        // Refuses only when exactly one Operater exists, so the last one cannot be removed. With
        // two records, one may be deleted and the count drops to 1.
        if (DBHelper.getInstance().operaterDAO.getOperatersCount() == 1) {
            Util.showAlert(getContext(), "Greška",  "Mora da postoji bar jedan operater!");
            return;
        }

        // editingOperater is non-null here because the delete button is visible only in edit mode.
        DBHelper.getInstance().operaterDAO.delete(editingOperater);

        UIHelper.clearBackstack(supportFragmentManager);

        UIHelper.replaceFragment(supportFragmentManager, R.id.fl_main, new OperatersListFragment(), true);
    }

    @OnClick(R.id.btn_save_operater)
    public void btnSaveOperaterClick() {
        String name = ((EditText)this.rootView.findViewById(R.id.et_operater_ime)).getText().toString().trim();
        String oib = ((EditText)this.rootView.findViewById(R.id.et_operater_oib)).getText().toString().trim();
        String code = ((EditText)this.rootView.findViewById(R.id.et_operater_sifra)).getText().toString().trim();

        // All three fields are required, for a new Operater and an edited one alike. Values are
        // trimmed first, so whitespace-only input counts as empty.
        if ("".equals(name) || "".equals(oib) || "".equals(code)) {
            Util.showAlert(getContext(), "Greška",  "Molimo popunite sve podatke!");
            return;
        }

        // Runs after the empty check, so an empty OIB gets the missing-data message instead of
        // this one.
        if (!Util.isValidOIB(oib)) {
            Util.showAlert(getContext(), "Greška",  "OIB nije validan!");
            return;
        }

        // Name and code must each be unique; a match on another Operater blocks the save.
        Operater sameName = DBHelper.getInstance().operaterDAO.getOperaterByName(name.trim());
        // Example: while editing Operater id 5, a match on id 5 is the record itself and is
        // allowed, while a match on id 7 is refused. In create mode any match is refused.
        if (sameName != null && (this.editingOperater == null || !sameName.getId().equals(this.editingOperater.getId()))) {
            Util.showAlert(getContext(), "Greška",  "Postoji korisnik so to ime!");
            return;
        }

        Operater sameCode = DBHelper.getInstance().operaterDAO.getOperaterByCode(code);
        // Same rule as the name check: only a match on a different id blocks the save.
        if (sameCode != null && (this.editingOperater == null || !sameCode.getId().equals(this.editingOperater.getId()))) {
            Util.showAlert(getContext(), "Greška",  "Postoji korisnik so ta šifra!");
            return;
        }

        if (this.editingOperater != null) {
            this.editingOperater.setName(name);
            this.editingOperater.setCode(code);
            this.editingOperater.setOib(oib);

            // The loaded object was changed in place above before being written back.
            DBHelper.getInstance().operaterDAO.update(this.editingOperater);
        }
        else {
            Operater o = new Operater();
            o.setName(name);
            o.setCode(code);
            o.setOib(oib);

            DBHelper.getInstance().operaterDAO.insert(o);
        }

        // Clearing the back stack first means Back does not return to this form.
        UIHelper.clearBackstack(supportFragmentManager);

        UIHelper.replaceFragment(supportFragmentManager, R.id.fl_main, new OperatersListFragment(), true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_operater, container, false);
        ButterKnife.bind(this, rootView);

        Bundle args = getArguments();

        // A missing key and an explicit -1 both leave editingOperater null, so the form opens
        // empty for a new record.
        if (args != null && args.getLong("mk.ekstrakt.fiscalit.operater_to_edit", -1) != -1) {
            this.editingOperater = DBHelper.getInstance().operaterDAO.getOperaterByID(args.getLong("mk.ekstrakt.fiscalit.operater_to_edit"));
        }

        // Hidden by default and shown again below only when a record was loaded.
        btnDeleteOperater.setVisibility(View.GONE);

        if (this.editingOperater != null) {
            etOperaterIme.setText(editingOperater.getName());
            etOperaterOib.setText(editingOperater.getOib());
            etOperaterCode.setText(editingOperater.getCode());

            btnDeleteOperater.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public String getTitle() {
        return "Operater";
    }

    @Override
    public Integer getNavigationPosition() {
        return 4;
    }
}
