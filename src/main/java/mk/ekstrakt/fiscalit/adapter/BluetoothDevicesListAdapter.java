/*
 * Shows a set of Bluetooth devices as RecyclerView rows of device names and reports a tapped row's
 * device to an optional listener. On each bind, a row's position is mapped to a device by walking
 * the set in iteration order, so the rows appear in whatever order the set's iterator yields.
 */
package mk.ekstrakt.fiscalit.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashSet;
import java.util.Set;

import mk.ekstrakt.fiscalit.R;

public class BluetoothDevicesListAdapter extends RecyclerView.Adapter<BluetoothDevicesListAdapter.ViewHolder> {

	private Context context;
	private BluetoothDeviceRowClickListener bluetoothDeviceRowClickListener;
	/**
	 * Starts as an empty set, so getItemCount returns 0 until devices are supplied.
	 */
	private Set<BluetoothDevice> bluetoothDevices;

	public BluetoothDevicesListAdapter(Context context) {
		this.context = context;
		bluetoothDevices = new HashSet<>();
	}

	/**
	 * Stores the given set by reference and triggers no refresh, so the caller has to notify the
	 * adapter for the rows to redraw.
	 */
	public void setBluetoothDevices(Set<BluetoothDevice> bluetoothDevices) {
		this.bluetoothDevices = bluetoothDevices;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		View v = inflater.inflate(R.layout.bluetooth_device_list_row, parent, false);

		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
		final BluetoothDevice bluetoothDevice = getBluetoothDeviceFromSetPosition(position);

		holder.tvBtDeviceName.setText(bluetoothDevice.getName());

		// The listener field is read at click time, so a listener set after binding still gets the
		// tap; with none set the tap is ignored.
		holder.llBtDeviceRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bluetoothDeviceRowClickListener != null) {
					bluetoothDeviceRowClickListener.onClick(bluetoothDevice);
				}
			}
		});
	}

	public void setDeviceClickListener(BluetoothDeviceRowClickListener bluetoothDeviceRowClickListener) {
		this.bluetoothDeviceRowClickListener = bluetoothDeviceRowClickListener;
	}

	/**
	 * Counts through the iterator until it reaches position, so lookup cost grows with the
	 * position; for example, position 2 returns the third device yielded, and a position at or
	 * past the set's size returns null.
	 */
	private BluetoothDevice getBluetoothDeviceFromSetPosition(int position) {
		int counter = 0;
		for(BluetoothDevice bluetoothDevice : bluetoothDevices) {
			if (counter == position) {
				return bluetoothDevice;
			}
			counter++;
		}
		return null;
	}

	@Override
	public int getItemCount() {
		return bluetoothDevices.size();
	}

	public interface BluetoothDeviceRowClickListener {
		void onClick(BluetoothDevice bluetoothDevice);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.ll_bt_device_row)
		LinearLayout llBtDeviceRow;
		@BindView(R.id.tv_bt_device_name)
		TextView tvBtDeviceName;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
