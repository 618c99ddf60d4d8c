/*
 * Fills the dialog's rvBluetoothDevices field with the RecyclerView of that id, found in the
 * window's decor view or in a given root view. unbind clears the field, and a second call throws
 * IllegalStateException.
 */
package mk.ekstrakt.fiscalit.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class ChooseBluetoothDeviceDialog_ViewBinding implements Unbinder {
  private ChooseBluetoothDeviceDialog target;

  @UiThread
  public ChooseBluetoothDeviceDialog_ViewBinding(ChooseBluetoothDeviceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseBluetoothDeviceDialog_ViewBinding(ChooseBluetoothDeviceDialog target, View source) {
    this.target = target;

    // Throws an exception quoting the field name when the view is missing or has a different type.
    target.rvBluetoothDevices = Utils.findRequiredViewAsType(source, R.id.rv_bluetooth_devices, "field 'rvBluetoothDevices'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBluetoothDeviceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBluetoothDevices = null;
  }
}
