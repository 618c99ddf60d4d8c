/*
 * Prints a receipt over Bluetooth to the device kept in DataSingleton. When none is stored, run
 * shows a chooser dialog, prints from its callback once a device is picked, and returns success
 * right away without waiting. The receipt is formatted by Printer and sent as UTF-8 over an RFCOMM
 * socket. Any I/O error clears the stored device, so the next print asks again.
 */
package mk.ekstrakt.fiscalit.task;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.UUID;

import mk.ekstrakt.fiscalit.model.Receipt;
import mk.ekstrakt.fiscalit.service.Printer;
import mk.ekstrakt.fiscalit.ui.dialog.ChooseBluetoothDeviceDialog;
import mk.ekstrakt.fiscalit.util.DataSingleton;

public class Print extends ReceiptTask {

    /**
     * Set by run and used by print for the Toast.
     */
    private Context context;
    private static UUID ownUUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

    @Override
    public TaskResult run(Receipt receipt, Context context) {
        System.out.println("Print::START");
        Gson gson = new Gson();
        System.out.println(gson.toJson(receipt));
        this.context = context;
        BluetoothDevice printer = DataSingleton.getInstance().getPrinter();
        // With a known device it prints at once and returns the real print result.
        if (printer != null)
            return print(receipt);

        ChooseBluetoothDeviceDialog chooseBluetoothDeviceDialog =
                new ChooseBluetoothDeviceDialog(context, new ChooseBluetoothDeviceDialog.DeviceSelectedListener() {
                    @Override
                    public void onSelectedDevice(BluetoothDevice bluetoothDevice) {
                        DataSingleton.getInstance().setPrinter(bluetoothDevice);
                        // This result goes nowhere, but failures still surface through the Toast.
                        print(receipt);
                    }
                });

        // Showing the dialog and the Toast needs the UI thread, which is where ReceiptTaskRunner's
        // onPostExecute tasks run.
        chooseBluetoothDeviceDialog.show();

        return TaskResult.SUCCESS;
    }

    private TaskResult print(Receipt receipt) {
        try {
            String data = new Printer().printReceipt(receipt, true);
            System.out.println(data);

            BluetoothDevice bluetoothDevice = DataSingleton.getInstance().getPrinter();
            // The serial port service, which is the one a printer offers; the socket is closed
            // also when connect or write fails.
            try (BluetoothSocket bluetoothSocket = bluetoothDevice.createInsecureRfcommSocketToServiceRecord(ownUUID)) {
                bluetoothSocket.connect();
                bluetoothSocket.getOutputStream().write(data.getBytes("UTF-8"));
            }

        } catch (IOException ioe) {
            DataSingleton.getInstance().setPrinter(null);
            Toast.makeText(context, ioe.getMessage(), Toast.LENGTH_LONG).show();
            return TaskResult.FAILURE("Greška u printanje", ioe.getMessage());
        }

        return TaskResult.SUCCESS;
    }
}
