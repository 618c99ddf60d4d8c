/*
 * Attaches SettingsFragment's four button handlers through debouncing click listeners and detaches
 * them on unbind. Each button view is stored here only so unbind can remove its listener. unbind
 * works once, and a second call throws IllegalStateException.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SettingsFragment target;

  /**
   * Each of these four view fields exists only so unbind can clear one button's listener. None of
   * them is a field on the fragment.
   */
  private View btnProductSettingsView;

  private View btnClientsView;

  private View btnAppSettingsView;

  private View btnOfficeSpaceSettingsView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, naming the handler in the message.
    view = Utils.findRequiredView(source, R.id.btn_product_settings, "method 'onBtnProductSettingsClick'");
    btnProductSettingsView = view;
    // Debouncing drops a second tap that arrives before the first is handled, so a double tap adds
    // the sub-screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnProductSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clients, "method 'onBtnClientsClick'");
    btnClientsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClientsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_app_settings, "method 'onBtnAppSettingsClick'");
    btnAppSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAppSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_office_space_settings, "method 'onBtnOfficeSpaceSettingsClick'");
    btnOfficeSpaceSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnOfficeSpaceSettingsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // There are no fragment fields to clear, so target is checked and nulled without a local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removes each listener before dropping the view reference, so the button no longer holds a
    // reference to the fragment.
    btnProductSettingsView.setOnClickListener(null);
    btnProductSettingsView = null;
    btnClientsView.setOnClickListener(null);
    btnClientsView = null;
    btnAppSettingsView.setOnClickListener(null);
    btnAppSettingsView = null;
    btnOfficeSpaceSettingsView.setOnClickListener(null);
    btnOfficeSpaceSettingsView = null;
  }
}
