/*
 * Fills the two view fields of a KupciListAdapter row holder from the inflated row and clears them
 * again on unbind; each instance serves one holder and can be unbound once.
 */
package mk.ekstrakt.fiscalit.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class KupciListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KupciListAdapter.ViewHolder target;

  @UiThread
  public KupciListAdapter$ViewHolder_ViewBinding(KupciListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the row view or the view is not of
    // the given type; the quoted text names the field in that error.
    target.llKupacRow = Utils.findRequiredViewAsType(source, R.id.ll_kupci_row, "field 'llKupacRow'", LinearLayout.class);
    target.tvKupacNaziv = Utils.findRequiredViewAsType(source, R.id.tv_kupac_naziv, "field 'tvKupacNaziv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KupciListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llKupacRow = null;
    target.tvKupacNaziv = null;
  }
}
