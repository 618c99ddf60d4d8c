/*
 * Connects a KupciListFragment to its inflated view. The constructor fills the RecyclerView,
 * SearchView and three button fields by id, and gives each button a debounced listener that calls
 * the matching fragment handler for add, import and no-customer. unbind nulls those fields,
 * removes the listeners, and throws if it is called a second time.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.view.View;
import android.widget.Button;
import android.widget.SearchView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class KupciListFragment_ViewBinding implements Unbinder {
  private KupciListFragment target;

  /**
   * Add button view, kept so unbind can remove its listener.
   */
  private View view2131296328;

  /**
   * Import button view, kept for the same reason.
   */
  private View view2131296355;

  /**
   * No-customer button view, kept for the same reason.
   */
  private View view2131296335;

  @UiThread
  public KupciListFragment_ViewBinding(final KupciListFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is absent or the view has another type.
    target.rvKupci = Utils.findRequiredViewAsType(source, R.id.rv_kupci, "field 'rvKupci'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.kupci_search, "field 'searchView'", SearchView.class);
    // One lookup feeds both the btnAddKupac field and its click handler; castView then checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_add_kupac, "field 'btnAddKupac' and method 'onBtnAddKupacClick'");
    target.btnAddKupac = Utils.castView(view, R.id.btn_add_kupac, "field 'btnAddKupac'", Button.class);
    view2131296328 = view;
    // Taps in quick succession are dropped, so one double tap opens a single form.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAddKupacClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_import_kupci, "field 'btnImportKupci' and method 'onImportKupciClick'");
    target.btnImportKupci = Utils.castView(view, R.id.btn_import_kupci, "field 'btnImportKupci'", Button.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImportKupciClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bez_kupac, "field 'btnBezKupac' and method 'onBtnBezKupacClick'");
    target.btnBezKupac = Utils.castView(view, R.id.btn_bez_kupac, "field 'btnBezKupac'", Button.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBezKupacClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KupciListFragment target = this.target;
    // Guards against a second unbind, after which the stored views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvKupci = null;
    target.searchView = null;
    target.btnAddKupac = null;
    target.btnImportKupci = null;
    target.btnBezKupac = null;

    // Listeners are removed from the stored views, because the fragment's button fields were
    // nulled just above.
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
  }
}
