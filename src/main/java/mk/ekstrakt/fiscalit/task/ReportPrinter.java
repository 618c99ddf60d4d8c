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

    public ReportPrinter(Context context, String reportContent) {
        this.context = context;
        this.reportContent = reportContent;
    }

    @Override
    protected Void doInBackground(String... strings) {
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        String printerAddress = DataSingleton.getInstance().getPrinterAddress();
        if (printerAddress != null) {
            print();
            return;
        }

        ChooseBluetoothDeviceDialog chooseBluetoothDeviceDialog = new ChooseBluetoothDeviceDialog(context, new ChooseBluetoothDeviceDialog.DeviceSelectedListener() {
            @Override
            public void onSelectedDevice(BluetoothDevice bluetoothDevice) {
                DataSingleton.getInstance().setPrinterAddress(bluetoothDevice.getAddress());
                print();
            }
        });

        chooseBluetoothDeviceDialog.show();
    }

    private void print() {
        TaskResult taskResult = BluetoothPrinter.print(reportContent);
        if (!taskResult.isSuccessful()) {
            Util.showAlert(context, taskResult.getTitle(), taskResult.getMessage());
        }
    }
}
