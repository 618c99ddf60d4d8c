/*
 * Sends bytes to a Bluetooth printer over an RFCOMM socket cached in DataSingleton. The overloads
 * turn a receipt, a string (as UTF-8) or a byte array into a list of chunks. print(List) writes
 * them in order to the stream from getBluetoothOutputStream, which reuses the cached socket or
 * opens a new one to the stored printer address. On any error, the socket is closed and cleared
 * and the whole list is sent again, up to three retries. After that, the printer address is
 * cleared too and a failure result is returned.
 */
package mk.ekstrakt.fiscalit.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mk.ekstrakt.fiscalit.model.Receipt;
import mk.ekstrakt.fiscalit.task.TaskResult;
import mk.ekstrakt.fiscalit.util.DataSingleton;

public class BluetoothPrinter {
    /**
     * Service UUID used when creating the socket to the printer.
     */
    private static UUID ownUUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    /**
     * Static, so the count is shared by all calls; it is reset to zero on success and after the
     * final failure.
     */
    private static int retries = 0;

    public static TaskResult printReceipt(Receipt receipt) {
        // The text Printer builds for the receipt is sent as UTF-8 through print(String).
        return print(new Printer().printReceipt(receipt, true));
    }

    public static TaskResult print(String data) {
        List<byte[]> l = new ArrayList<>();
        l.add(data.getBytes(StandardCharsets.UTF_8));
        return print(l);
    }

    public static TaskResult print(byte[] b) {
        List<byte[]> l = new ArrayList<>();
        l.add(b);
        return print(l);
    }

    public static TaskResult print(List<byte[]> data) {
        try {
            OutputStream btStream = getBluetoothOutputStream();

            for(byte[] b : data) {
                btStream.write(b);
            }
            btStream.flush();
            retries = 0;
        } catch(Exception ioe) {
            // The failed socket is closed before it is dropped, so no retry leaves one open.
            try {
                // If no socket is cached, this call throws, and the empty catch ignores it.
                DataSingleton.getInstance().getBluetoothSocket().close();
            } catch (Exception e) {}
            // Example: the first failure raises retries from 0 to 1 and resends; the fourth
            // consecutive failure finds 3 and gives up, so there are at most four attempts.
            if(retries < 3) {
                retries++;
                // Clearing the socket makes the retry build and connect a fresh one.
                DataSingleton.getInstance().setBluetoothSocket(null);
                return BluetoothPrinter.print(data);
            } else {
                retries = 0;
                DataSingleton.getInstance().setBluetoothSocket(null);
                // After the last attempt, the stored printer address is cleared along with the
                // socket.
                DataSingleton.getInstance().setPrinterAddress(null);
                return TaskResult.FAILURE("Greška u printanje", ioe.getMessage());
            }
        }
        return TaskResult.SUCCESS;
    }

    private static OutputStream getBluetoothOutputStream() throws Exception {
        BluetoothSocket bluetoothSocket = DataSingleton.getInstance().getBluetoothSocket();
        // A new socket is built only when none is cached, and discovery is cancelled before any
        // connect is tried.
        if(bluetoothSocket == null) {
            String printerAddress = DataSingleton.getInstance().getPrinterAddress();
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(printerAddress);
            bluetoothSocket = bluetoothDevice.createInsecureRfcommSocketToServiceRecord(ownUUID);
            bluetoothAdapter.cancelDiscovery();
        }
        // Kept before connecting, so a socket whose connect fails is closed by print.
        DataSingleton.getInstance().setBluetoothSocket(bluetoothSocket);
        // Connects only when needed, so a cached, connected socket is reused across prints.
        if(!bluetoothSocket.isConnected()) {
            bluetoothSocket.connect();
        }

        return bluetoothSocket.getOutputStream();
    }
}
