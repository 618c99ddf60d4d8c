/*
 * Wires the local and cloud import buttons to ImportDatabaseFragment's handlers through debouncing
 * click listeners. unbind removes those listeners and clears every reference; a second call throws
 * because the target is already null.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class ImportDatabaseFragment_ViewBinding implements Unbinder {
  private ImportDatabaseFragment target;

  private View btnImportBackupLocalView;

  private View btnImportBackupCloudView;

  @UiThread
  public ImportDatabaseFragment_ViewBinding(final ImportDatabaseFragment target, View source) {
    this.target = target;

    View view;
    // Both button ids must exist in the inflated layout, or findRequiredView fails and names the
    // handler method in its error.
    view = Utils.findRequiredView(source, R.id.btn_import_backup_local, "method 'onBtnImportLocal'");
    btnImportBackupLocalView = view;
    // Debouncing keeps a quick double tap from opening two pickers or starting two imports.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnImportLocal();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_import_backup_cloud, "method 'onBtnImportCloud'");
    btnImportBackupCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnImportCloud();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnImportBackupLocalView.setOnClickListener(null);
    btnImportBackupLocalView = null;
    btnImportBackupCloudView.setOnClickListener(null);
    btnImportBackupCloudView = null;
  }
}
