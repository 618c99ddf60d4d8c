/*
 * Dialog that lists the phone's paired Bluetooth devices and hands the one the user taps to a
 * DeviceSelectedListener. onCreate inflates the layout, binds the RecyclerView, attaches the list
 * adapter and then checks Bluetooth state. With no adapter it shows a toast, with Bluetooth off it
 * asks the owner activity to launch the system enable request, and with Bluetooth on it fills the
 * list with the bonded devices. A tap reports the device and then cancels the dialog.
 */
package mk.ekstrakt.fiscalit.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Set;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.adapter.BluetoothDevicesListAdapter;

public class ChooseBluetoothDeviceDialog extends Dialog {

    @BindView(R.id.rv_bluetooth_devices)
    RecyclerView rvBluetoothDevices;

    /**
     * Created in onCreate; it holds the bonded devices and reports row taps.
     */
    private BluetoothDevicesListAdapter bluetoothDevicesListAdapter;

    /**
     * Request code for the enable request, which is launched through the owner activity, so that
     * activity receives the result.
     */
    private static final int REQUEST_ENABLE_BT = 1;

    BluetoothAdapter bluetoothAdapter;

    /**
     * Receives the tapped device, so it must be non-null before any row is tapped.
     */
    private DeviceSelectedListener deviceSelectedListener;

    public ChooseBluetoothDeviceDialog(@NonNull Context context, DeviceSelectedListener deviceSelectedListener) {
        super(context);
        // Owner activity is set for an activity context. checkBluetoothState needs one to launch
        // the enable request, so the other constructors set it too.
        if(context instanceof Activity) {
            this.setOwnerActivity((Activity) context);
        }

        this.deviceSelectedListener = deviceSelectedListener;
    }

    /**
     * Same as the first constructor, but also sets a theme resource for the dialog.
     */
    public  ChooseBluetoothDeviceDialog(@NonNull Context context, int themeResId, DeviceSelectedListener deviceSelectedListener)  {
        super(context, themeResId);
        if(context instanceof Activity) {
            this.setOwnerActivity((Activity) context);
        }

        this.deviceSelectedListener = deviceSelectedListener;
    }

    /**
     * Variant that also sets whether the dialog can be cancelled and which cancel listener runs.
     */
    protected ChooseBluetoothDeviceDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener, DeviceSelectedListener deviceSelectedListener) {
        super(context, cancelable, cancelListener);
        if(context instanceof Activity) {
            this.setOwnerActivity((Activity) context);
        }

        this.deviceSelectedListener = deviceSelectedListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dialog_choose_bluetooth_device);

        // Binding runs after setContentView, because it looks up the RecyclerView in the window's
        // decor view.
        ButterKnife.bind(this);

        if(this.getWindow() != null && this.getWindow().getDecorView() != null) {
            // Replaces the window's default background with a transparent colour.
            this.getWindow().getDecorView().setBackgroundColor(this.getContext().getResources().getColor(android.R.color.transparent));
        }

        this.bluetoothDevicesListAdapter = new BluetoothDevicesListAdapter(this.getContext());
        this.rvBluetoothDevices.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.rvBluetoothDevices.setAdapter(this.bluetoothDevicesListAdapter);

        this.bluetoothDevicesListAdapter.setDeviceClickListener(new BluetoothDevicesListAdapter.BluetoothDeviceRowClickListener() {
            @Override
            public void onClick(BluetoothDevice bluetoothDevice) {
                // The listener is told about the device first, and only then does cancel close the
                // dialog.
                ChooseBluetoothDeviceDialog.this.deviceSelectedListener.onSelectedDevice(bluetoothDevice);
                ChooseBluetoothDeviceDialog.this.cancel();
            }
        });

        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        this.checkBluetoothState();
    }

    /**
     * Runs once, from onCreate; in the Bluetooth-off branch no devices are loaded into the list.
     */
    private void checkBluetoothState() {
        if (this.bluetoothAdapter == null) {
            // Device does not support Bluetooth
            Toast.makeText(this.getContext(), "Bluetooth not supported.", Toast.LENGTH_SHORT).show();
        } else {
            if (!this.bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                this.getOwnerActivity().startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                // Bluetooth is enabled on Android.
                Set<BluetoothDevice> devices = this.bluetoothAdapter.getBondedDevices();
                this.bluetoothDevicesListAdapter.setBluetoothDevices(devices);
                // notifyDataSetChanged makes the RecyclerView redraw its rows from the new set.
                this.bluetoothDevicesListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Callback for the tapped device, called before the dialog cancels.
     */
    public interface DeviceSelectedListener {
        void onSelectedDevice(BluetoothDevice bluetoothDevice);
    }


}
