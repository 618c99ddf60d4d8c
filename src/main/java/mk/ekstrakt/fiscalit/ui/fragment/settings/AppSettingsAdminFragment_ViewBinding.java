/*
 * Connects four views of the admin settings layout to the fragment's click handlers, and later
 * disconnects them. The constructor looks up each view by id, keeps it in a field, and attaches a
 * DebouncingOnClickListener that forwards the click to the matching fragment method. unbind clears
 * the target, removes each listener and drops each view reference. unbind may run only once, since
 * the cleared target makes a second call throw.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class AppSettingsAdminFragment_ViewBinding implements Unbinder {
  private AppSettingsAdminFragment target;

  private View btnSaveAppSettingsAdminView;

  private View etBackupLocationPathView;

  private View etCertificatePathView;

  private View btnTestPrinterView;

  @UiThread
  public AppSettingsAdminFragment_ViewBinding(final AppSettingsAdminFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the handler method if the id is missing from the
    // inflated layout, so the layout must contain all four views.
    view = Utils.findRequiredView(source, R.id.btn_save_app_settings_admin, "method 'onBtnSaveAppSettingsClick'");
    btnSaveAppSettingsAdminView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two saves
    // or open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveAppSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_backup_location_path, "method 'backupLocationPathClick'");
    etBackupLocationPathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backupLocationPathClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_certificate_path, "method 'certificatePathClick'");
    etCertificatePathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.certificatePathClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_printer, "method 'btnTestQRCode'");
    btnTestPrinterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTestQRCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks a binding that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners releases the anonymous classes that hold a reference to the fragment.
    btnSaveAppSettingsAdminView.setOnClickListener(null);
    btnSaveAppSettingsAdminView = null;
    etBackupLocationPathView.setOnClickListener(null);
    etBackupLocationPathView = null;
    etCertificatePathView.setOnClickListener(null);
    etCertificatePathView = null;
    btnTestPrinterView.setOnClickListener(null);
    btnTestPrinterView = null;
  }
}
