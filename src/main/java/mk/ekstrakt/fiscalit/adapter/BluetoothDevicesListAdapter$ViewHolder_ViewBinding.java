/*
 * Fills the two view fields of a Bluetooth device row holder by looking each up by id in the row
 * view, and clears them on unbind; the holder's ButterKnife.bind call creates this binding.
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

public class BluetoothDevicesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BluetoothDevicesListAdapter.ViewHolder target;

  @UiThread
  public BluetoothDevicesListAdapter$ViewHolder_ViewBinding(BluetoothDevicesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an error naming the quoted field if the id is absent from the row or the view has
    // another type.
    target.llBtDeviceRow = Utils.findRequiredViewAsType(source, R.id.ll_bt_device_row, "field 'llBtDeviceRow'", LinearLayout.class);
    target.tvBtDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_bt_device_name, "field 'tvBtDeviceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothDevicesListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail at the check above.
    this.target = null;

    target.llBtDeviceRow = null;
    target.tvBtDeviceName = null;
  }
}
