package mk.ekstrakt.fiscalit.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import mk.ekstrakt.fiscalit.model.Operater;
import mk.ekstrakt.fiscalit.model.Product;
import mk.ekstrakt.fiscalit.model.ReceiptItem;

/**
 * Keeps app-wide state in one lazily created object: the application context, the chosen Bluetooth
 * printer and its socket, the logged-in operator, and the items of the receipt being built. The
 * printer is held only as a BluetoothDevice. Its address is derived from the device on read and
 * resolved back through the default adapter on write, so setPrinter and setPrinterAddress replace
 * the same field. getDatabasePath needs setContext to have run first.
 */
public class DataSingleton {
    /**
     * The name under which MainActivity builds the Room database.
     */
    private static final String DATABASE_NAME = "fiscal_it_db";

    private static DataSingleton instance = null;

    private BluetoothDevice printer;
    private List<ReceiptItem> openedReceiptItems;
    /**
     * The application context, handed on by MainActivity at start.
     */
    private Context context;
    /**
     * BluetoothPrinter's socket to the chosen printer, once open.
     */
    private BluetoothSocket bluetoothSocket;
    /**
     * The receipt item last added from the dashboard.
     */
    private ReceiptItem currentReceiptItem;
    /**
     * The operator logged in through OperaterLoginFragment.
     */
    private Operater operater;

    public static DataSingleton getInstance() {
        if (instance == null) {
            instance = new DataSingleton();
        }
        return instance;
    }

    private DataSingleton() {
        // Empty constructor
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The file of the Room database that MainActivity builds.
     */
    public String getDatabasePath() {
        // Throws NullPointerException if setContext has not been called yet, since context is
        // still null.
        return this.context.getDatabasePath(DATABASE_NAME).getPath();
    }

    /**
     * The address of the chosen printer, the one that Print keeps as a device.
     */
    public String getPrinterAddress() {
        return printer == null ? null : printer.getAddress();
    }

    public void setPrinterAddress(String printerAddress) {
        // Null clears the printer; otherwise the address is turned into a device through the
        // default Bluetooth adapter.
        this.printer = printerAddress == null ? null : BluetoothAdapter.getDefaultAdapter().getRemoteDevice(printerAddress);
    }

    public BluetoothSocket getBluetoothSocket() {
        return bluetoothSocket;
    }

    public void setBluetoothSocket(BluetoothSocket bluetoothSocket) {
        this.bluetoothSocket = bluetoothSocket;
    }

    public ReceiptItem getCurrentReceiptItem() {
        return currentReceiptItem;
    }

    public void setCurrentReceiptItem(ReceiptItem currentReceiptItem) {
        this.currentReceiptItem = currentReceiptItem;
    }

    public void setOperater(Operater operater) {
        this.operater = operater;
    }

    public BluetoothDevice getPrinter() {
        return printer;
    }

    public void setPrinter(BluetoothDevice printer) {
        this.printer = printer;
    }

    public List<ReceiptItem> getOpenedReceiptItems() {
        // Created on first read, and again after setOpenedReceiptItems(null), so this getter never
        // returns null.
        if (this.openedReceiptItems == null) {
            this.openedReceiptItems = new ArrayList<>();
        }
        return openedReceiptItems;
    }

    public void setOpenedReceiptItems(List<ReceiptItem> openedReceiptItems) {
        this.openedReceiptItems = openedReceiptItems;
    }

    /**
     * Adds one unit of a product to the open receipt. If an item with the same product ID is
     * already there, add(BigDecimal.ONE) is called on it and that item is returned. Otherwise a
     * new item with quantity one is appended and returned. For example, Espresso added twice
     * leaves one item, and the second add goes through add.
     */
    public ReceiptItem addProductToOpenedReceipt(Product product) {
        if (this.openedReceiptItems == null) {
            this.openedReceiptItems = new ArrayList<>();
        }
        BigDecimal total = BigDecimal.ZERO;

        for (ReceiptItem ri : this.openedReceiptItems) {
            if (ri.getProductID().equals(product.getId())) {
                ri.add(BigDecimal.ONE);
                return ri;
            }
        }
        ReceiptItem newRi = new ReceiptItem();
        newRi.setProduct(product);
        newRi.setQuantityA(BigDecimal.ONE);
        openedReceiptItems.add(newRi);
        return newRi;
    }



}
