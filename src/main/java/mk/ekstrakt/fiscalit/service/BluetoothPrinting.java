/*
 * Gets the device's default Bluetooth adapter. If there is none, it creates a short Toast. If the
 * adapter exists but is disabled, it creates an Intent that asks for Bluetooth to be enabled.
 */
package mk.ekstrakt.fiscalit.service;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.Toast;

public class BluetoothPrinting {

    public static void print() {

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (mBluetoothAdapter == null) {
            Toast.makeText(null, "Bluetooth not supported", Toast.LENGTH_SHORT);
        } else {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            }
        }

    }
}
