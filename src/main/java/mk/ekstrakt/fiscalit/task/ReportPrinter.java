/*
 * Prints a text report to the stored Bluetooth printer off the UI thread and shows an alert when
 * printing fails. When no printer address is stored, doInBackground does nothing and onPostExecute
 * opens a device chooser. Picking a device saves its address and starts a fresh ReportPrinter,
 * which then prints.
 */
package mk.ekstrakt.fiscalit.task;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.AsyncTask;

import mk.ekstrakt.fiscalit.service.BluetoothPrinter;
import mk.ekstrakt.fiscalit.ui.dialog.ChooseBluetoothDeviceDialog;
import mk.ekstrakt.fiscalit.util.DataSingleton;
import mk.ekstrakt.fiscalit.util.Util;

public class ReportPrinter extends AsyncTask<String, Void, Void> {

    private Context context;
    private String reportContent;
    private TaskResult taskResult;

    public ReportPrinter(Context context, String reportContent) {
        this.context = context;
        this.reportContent = reportContent;
    }

    @Override
    protected Void doInBackground(String... strings) {
        // Printing blocks on the Bluetooth socket, so it runs here, off the UI thread.
        if (DataSingleton.getInstance().getPrinterAddress() != null)
            taskResult = BluetoothPrinter.print(reportContent);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // A null result means no print was tried because no address was stored, so the chooser
        // below is shown instead.
        if (taskResult != null) {
            showPrintResult();
            return;
        }

        ChooseBluetoothDeviceDialog chooseBluetoothDeviceDialog = new ChooseBluetoothDeviceDialog(context, new ChooseBluetoothDeviceDialog.DeviceSelectedListener() {
            @Override
            public void onSelectedDevice(BluetoothDevice bluetoothDevice) {
                DataSingleton.getInstance().setPrinterAddress(bluetoothDevice.getAddress());
                // A new instance is needed because an AsyncTask can execute only once. The new
                // task now finds the saved address and prints.
                new ReportPrinter(context, reportContent).execute();
            }
        });

        chooseBluetoothDeviceDialog.show();
    }

    /** Shows the outcome of the print that doInBackground made. */
    private void showPrintResult() {
        if (!taskResult.isSuccessful()) {
            Util.showAlert(context, taskResult.getTitle(), taskResult.getMessage());
        }
    }
}
