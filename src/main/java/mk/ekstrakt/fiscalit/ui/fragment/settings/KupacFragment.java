/*
 * Edits or creates one Kupac record from six text fields, and can delete it when no receipt refers
 * to it. onCreateView reads the "kupac_to_edit" argument, loads that record into editingKupac and
 * fills the form, showing the delete button only in that case. Saving either updates the loaded
 * record or, after an OIB duplicate lookup, inserts a new one. It then clears the back stack and
 * opens either a new ReceiptFragment carrying kupacID under "kupac_selected" or KupciListFragment,
 * depending on selectingKupac.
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

import java.util.List;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.model.Kupac;
import mk.ekstrakt.fiscalit.model.Receipt;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.ui.fragment.receipt.ReceiptFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.UIHelper;
import mk.ekstrakt.fiscalit.util.Util;

public class KupacFragment extends BaseFragment {
  /**
   * The inflated layout; the save handler reads the field values through it by id instead of
   * through the bound EditText fields.
   */
  private View rootView;

  @BindView(R.id.btn_delete_kupac)
  Button btnDeleteKupac;

  @BindView(R.id.et_kupac_naziv)
  EditText etKupacNaziv;

  @BindView(R.id.et_kupac_oib)
  EditText etKupacOib;

  @BindView(R.id.et_kupac_adresa)
  EditText etKupacAdresa;

  @BindView(R.id.et_kupac_kontakt)
  EditText etKupacKontakt;

  @BindView(R.id.et_kupac_email)
  EditText etKupacEmail;

  @BindView(R.id.et_kupac_napomena)
  EditText etKupacNapomena;

  /**
   * Null when creating a new Kupac. It is set in onCreateView only when the arguments carry an id
   * other than -1, and both save and delete branch on it.
   */
  private Kupac editingKupac;

  /**
   * Set by the caller through the one-argument constructor, and left false by the no-argument one.
   * When true, a successful save opens a ReceiptFragment instead of returning to the list.
   */
  private boolean selectingKupac = false;

  public KupacFragment(boolean selectingKupac) {
    this.selectingKupac = selectingKupac;
  }

  /** The system recreates the fragment through this constructor. */
  public KupacFragment() {
  }

  @OnClick(R.id.btn_delete_kupac)
  public void btnDeleteKupacClick() {
    // Deletion goes ahead only when getReceiptsForKupac returns an empty list. editingKupac is
    // non-null here because the delete button is visible only after a record was loaded.
    List<Receipt> receipts = DBHelper.getInstance().receiptDAO.getReceiptsForKupac(editingKupac.getId());

    if (receipts.size() > 0) {
      Util.showAlert(getContext(), "Greška",  "Ima računi za taj kupac!");
      return;
    }

    DBHelper.getInstance().kupacDAO.delete(editingKupac);

    // Clearing the back stack before showing the list means Back does not lead to this deleted
    // record's form.
    UIHelper.clearBackstack(supportFragmentManager);

    UIHelper.replaceFragment(supportFragmentManager, R.id.fl_main, new KupciListFragment(), true);
  }

  @OnClick(R.id.btn_save_kupac)
  public void btnSaveKupacClick() {

    String naziv = ((EditText)this.rootView.findViewById(R.id.et_kupac_naziv)).getText().toString().trim();
    String oib = ((EditText)this.rootView.findViewById(R.id.et_kupac_oib)).getText().toString().trim();
    String adresa = ((EditText)this.rootView.findViewById(R.id.et_kupac_adresa)).getText().toString().trim();
    String kontakt = ((EditText)this.rootView.findViewById(R.id.et_kupac_kontakt)).getText().toString().trim();
    String email = ((EditText)this.rootView.findViewById(R.id.et_kupac_email)).getText().toString().trim();
    String napomena = ((EditText)this.rootView.findViewById(R.id.et_kupac_napomena)).getText().toString().trim();

    // Only name, OIB and address are required; contact, email and note may be empty. Values were
    // trimmed above, so whitespace-only input counts as empty.
    if ("".equals(naziv) || "".equals(oib) || "".equals(adresa)) {
      Util.showAlert(getContext(), "Greška",  "Molimo popunite sve podatke!");
      return;
    }

    // Stays -1 on the update path and holds the id returned by insert on the create path.
    long kupacID = -1;

    if (this.editingKupac != null) {
      this.editingKupac.setNaziv(naziv);
      this.editingKupac.setOib(oib);
      this.editingKupac.setAdresa(adresa);
      this.editingKupac.setKontakt(kontakt);
      this.editingKupac.setEmail(email);
      this.editingKupac.setNapomena(napomena);

      DBHelper.getInstance().kupacDAO.update(this.editingKupac);

    }
    else {
      // A new Kupac is refused when getKupacByOib finds any existing record with the same trimmed
      // OIB.
      if (!"".equals(oib) && DBHelper.getInstance().kupacDAO.getKupacByOib(oib) != null) {
        Util.showAlert(getContext(), "Greška",  "Već postoji kupac s tim OIB-om");
        return;
      }

      Kupac k = new Kupac();
      k.setNaziv(naziv);
      k.setOib(oib);
      k.setAdresa(adresa);
      k.setKontakt(kontakt);
      k.setEmail(email);
      k.setNapomena(napomena);

      kupacID = DBHelper.getInstance().kupacDAO.insert(k);
    }

    UIHelper.clearBackstack(supportFragmentManager);

    // In picking mode the saved id goes to a fresh ReceiptFragment under "kupac_selected";
    // otherwise the customer list is shown again.
    if (selectingKupac){
      ReceiptFragment receiptFragment = new ReceiptFragment();
      Bundle bundle = new Bundle();
      bundle.putLong("mk.ekstrakt.fiscalit.kupac_selected", kupacID);
      receiptFragment.setArguments(bundle);

      UIHelper.replaceFragment(supportFragmentManager, R.id.fl_main, receiptFragment, true);
    } else {
      UIHelper.replaceFragment(supportFragmentManager, R.id.fl_main, new KupciListFragment(), true);
    }

  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    rootView = inflater.inflate(R.layout.fragment_kupac, container, false);
    // Binding must run before the bound EditTexts and delete button are used below.
    ButterKnife.bind(this, rootView);

    Bundle args = getArguments();

    // The -1 default makes a missing key and an explicit -1 behave alike: editingKupac stays null
    // and the form opens empty for a new record.
    if (args != null && args.getLong("mk.ekstrakt.fiscalit.kupac_to_edit", -1) != -1) {
      this.editingKupac = DBHelper.getInstance().kupacDAO.getKupacByID(args.getLong("mk.ekstrakt.fiscalit.kupac_to_edit"));
    }

    // Hidden by default so an unsaved Kupac offers no delete; it is shown again below only when a
    // record was loaded.
    btnDeleteKupac.setVisibility(View.GONE);

    if (this.editingKupac != null) {
      etKupacNaziv.setText(this.editingKupac.getNaziv());
      etKupacOib.setText(this.editingKupac.getOib());
      etKupacAdresa.setText(this.editingKupac.getAdresa());
      etKupacKontakt.setText(this.editingKupac.getKontakt());
      etKupacEmail.setText(this.editingKupac.getEmail());
      etKupacNapomena.setText(this.editingKupac.getNapomena());

      btnDeleteKupac.setVisibility(View.VISIBLE);
    }

    return rootView;
  }

  @Override
  public String getTitle() {
    return "Kupac";
  }

  @Override
  public Integer getNavigationPosition() {
    return 4;
  }
}
