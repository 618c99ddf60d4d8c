/*
 * Connects a KupacFragment to its inflated view. The constructor looks up each required view by
 * id, stores it in the fragment's package-visible fields, and attaches debounced click listeners
 * that call the fragment's delete and save handlers. unbind reverses this by nulling those fields
 * and removing both listeners, and it may run only once.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class KupacFragment_ViewBinding implements Unbinder {
  private KupacFragment target;

  /**
   * Delete button view, kept so unbind can detach its listener after the fragment's own field is
   * cleared.
   */
  private View view2131296343;

  /**
   * Save button view; the fragment has no field for it, so this is the only reference kept.
   */
  private View view2131296379;

  @UiThread
  public KupacFragment_ViewBinding(final KupacFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.etKupacNaziv = Utils.findRequiredViewAsType(source, R.id.et_kupac_naziv, "field 'etKupacNaziv'", EditText.class);
    target.etKupacOib = Utils.findRequiredViewAsType(source, R.id.et_kupac_oib, "field 'etKupacOib'", EditText.class);
    target.etKupacAdresa = Utils.findRequiredViewAsType(source, R.id.et_kupac_adresa, "field 'etKupacAdresa'", EditText.class);
    target.etKupacKontakt = Utils.findRequiredViewAsType(source, R.id.et_kupac_kontakt, "field 'etKupacKontakt'", EditText.class);
    target.etKupacEmail = Utils.findRequiredViewAsType(source, R.id.et_kupac_email, "field 'etKupacEmail'", EditText.class);
    target.etKupacNapomena = Utils.findRequiredViewAsType(source, R.id.et_kupac_napomena, "field 'etKupacNapomena'", EditText.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.btn_delete_kupac, "field 'btnDeleteKupac' and method 'btnDeleteKupacClick'");
    target.btnDeleteKupac = Utils.castView(view, R.id.btn_delete_kupac, "field 'btnDeleteKupac'", Button.class);
    view2131296343 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDeleteKupacClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_kupac, "method 'btnSaveKupacClick'");
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveKupacClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KupacFragment target = this.target;
    // A second call fails here instead of reaching the view fields, which the first call set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above catches any repeat call.
    this.target = null;

    target.etKupacNaziv = null;
    target.etKupacOib = null;
    target.etKupacAdresa = null;
    target.etKupacKontakt = null;
    target.etKupacEmail = null;
    target.etKupacNapomena = null;
    target.btnDeleteKupac = null;

    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
  }
}
