/*
 * Turns a receipt into printer text and sends it to a Bluetooth printer, asking the user to choose
 * a device first when no printer address is stored. The text from Printer.printReceipt is split
 * into byte chunks, and the marked section is replaced by QR code bytes from QRCode. The chunk
 * list then goes to BluetoothPrinter.print.
 */
package mk.ekstrakt.fiscalit.task;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mk.ekstrakt.fiscalit.model.Receipt;
import mk.ekstrakt.fiscalit.service.BluetoothPrinter;
import mk.ekstrakt.fiscalit.service.Printer;
import mk.ekstrakt.fiscalit.service.QRCode;
import mk.ekstrakt.fiscalit.service.Settings;
import mk.ekstrakt.fiscalit.ui.dialog.ChooseBluetoothDeviceDialog;
import mk.ekstrakt.fiscalit.util.DataSingleton;
import mk.ekstrakt.fiscalit.util.Util;

public class PrintReceipt extends ReceiptTask {
    private Context context;

    private UUID ownUUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

    @Override
    public TaskResult run(Receipt receipt, Context context) {
        System.out.println("PrintReceipt::START");
        this.context = context;
        Printer p = new Printer();
        String content = p.printReceipt(receipt, true);

        // the part between the @QR markers is printed as a QR code
        String[] contentB = content.split("@QR");
        // For "HEAD@QRdata@QRTAIL" the split gives three parts. The list then holds, in print
        // order, the HEAD bytes, the QR image bytes for "data" in the configured print mode, and
        // the TAIL bytes.
        List<byte[]> l = new ArrayList<>();

        if (contentB.length > 1)
        {
            l.add(contentB[0].getBytes(StandardCharsets.UTF_8));
            l.add(QRCode.get(Settings.get("qrCodePrintMode"), contentB[1]));
            l.add(contentB[2].getBytes(StandardCharsets.UTF_8));
        } else {
            l.add(content.getBytes(StandardCharsets.UTF_8));
        }

        String printerAddress = DataSingleton.getInstance().getPrinterAddress();
        // A stored address means a printer was chosen before, so the chunks are printed straight
        // away and that result is returned.
        if (printerAddress != null) {
            return BluetoothPrinter.print(l);
        }

        ChooseBluetoothDeviceDialog chooseBluetoothDeviceDialog = new ChooseBluetoothDeviceDialog(context, new ChooseBluetoothDeviceDialog.DeviceSelectedListener() {
            @Override
            public void onSelectedDevice(BluetoothDevice bluetoothDevice) {
                DataSingleton.getInstance().setPrinterAddress(bluetoothDevice.getAddress());
                TaskResult taskResult = BluetoothPrinter.print(l);
                if (!taskResult.isSuccessful()) {
                    Util.showAlert(context, taskResult.getTitle(), taskResult.getMessage());
                }
            }
        });

        chooseBluetoothDeviceDialog.show();
        // SUCCESS here only means the chooser was shown. The real print happens later in the
        // listener, whose failures surface as an alert, and the chosen address is saved for later
        // receipts.
        return TaskResult.SUCCESS;
    }
}
