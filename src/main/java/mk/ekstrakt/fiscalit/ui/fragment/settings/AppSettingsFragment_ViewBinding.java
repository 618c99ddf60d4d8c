/*
 * Wires three views of an inflated AppSettingsFragment layout to its handlers: the save button to
 * onBtnSaveAppSettingsClick, and the backup and certificate path fields to their chooser methods.
 * Each view is kept in a field so unbind can detach its listener.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class AppSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind and used as the already-unbound marker.
   */
  private AppSettingsFragment target;

  private View view2131296323;

  private View view2131296369;

  private View view2131296372;

  @UiThread
  public AppSettingsFragment_ViewBinding(final AppSettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the method in its message, so a layout
    // without any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_save_app_settings, "method 'onBtnSaveAppSettingsClick'");
    view2131296323 = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveAppSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_backup_location_path, "method 'backupLocationPathClick'");
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backupLocationPathClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_certificate_path, "method 'certificatePathClick'");
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.certificatePathClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
  }
}
