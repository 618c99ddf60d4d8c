/*
 * Connects OfficeSpaceSettingsFragment's six text fields and its save handler to views in the
 * inflated layout, and reverses that on unbind. The constructor assigns each field from a required
 * view lookup and attaches a debouncing listener to the save button. unbind nulls the fields and
 * detaches the listener, and it throws IllegalStateException if called a second time.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class OfficeSpaceSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OfficeSpaceSettingsFragment target;

  /**
   * Holds the save button, which has no field on the fragment. It is kept only so unbind can
   * detach its listener.
   */
  private View btnSaveStoreSettingsView;

  @UiThread
  public OfficeSpaceSettingsFragment_ViewBinding(final OfficeSpaceSettingsFragment target,
      View source) {
    this.target = target;

    target.etOib = Utils.findRequiredViewAsType(source, R.id.et_oib, "field 'etOib'", EditText.class);
    target.etOpeningTimes = Utils.findRequiredViewAsType(source, R.id.et_opening_times, "field 'etOpeningTimes'", EditText.class);
    target.etStartingDate = Utils.findRequiredViewAsType(source, R.id.et_starting_date, "field 'etStartingDate'", EditText.class);
    target.etBusinessUnit = Utils.findRequiredViewAsType(source, R.id.et_business_unit, "field 'etBusinessUnit'", EditText.class);
    target.etBrojKase = Utils.findRequiredViewAsType(source, R.id.et_broj_kase, "field 'etBrojKase'", EditText.class);
    target.etReceiptsStartingNumber = Utils.findRequiredViewAsType(source, R.id.et_receipts_starting_number, "field 'etReceiptsStartingNumber'", EditText.class);
    View view;
    // findRequiredView throws if the layout has no view with this id, using the description to
    // name the handler that needed it.
    view = Utils.findRequiredView(source, R.id.btn_save_store_settings, "method 'btnSaveStoreSettingsClick'");
    btnSaveStoreSettingsView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so the settings are not saved twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveStoreSettingsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is nulled, so the fragment's fields can still be
    // cleared.
    OfficeSpaceSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOib = null;
    target.etOpeningTimes = null;
    target.etStartingDate = null;
    target.etBusinessUnit = null;
    target.etBrojKase = null;
    target.etReceiptsStartingNumber = null;

    btnSaveStoreSettingsView.setOnClickListener(null);
    btnSaveStoreSettingsView = null;
  }
}
