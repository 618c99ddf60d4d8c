// Stand-in for the DantSu ESC/POS library's BluetoothConnection: only the members this project calls.
// Opens an RFCOMM socket (serial port profile) to the paired printer; its output stream takes the printer bytes.
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.dantsu.escposprinter.connection.DeviceConnection;

import java.io.IOException;
import java.util.UUID;

public class BluetoothConnection extends DeviceConnection {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

    private BluetoothDevice device;
    private BluetoothSocket socket;

    public BluetoothConnection(BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public BluetoothConnection connect() throws IOException {
        if (this.isConnected()) {
            return this;
        }
        this.socket = this.device.createRfcommSocketToServiceRecord(SPP_UUID);
        if (!this.socket.isConnected()) {
            this.socket.connect();
        }
        this.outputStream = this.socket.getOutputStream();
        return this;
    }
}
