/*
 * Supplies tax groups to a spinner, drawing both the closed view and the drop-down rows from the
 * same row layout with the group's name. Both view methods reuse a passed-in row or inflate a new
 * one, set its id to the position and fill in the name. Only drop-down rows get a click handler,
 * which hands the group to an optional listener.
 */
package mk.ekstrakt.fiscalit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.model.TaxGroup;

public class TaxGroupArrayAdapter extends ArrayAdapter<TaxGroup> {

	private Context context;
	private List<TaxGroup> taxGroups;
	private int resource;

	private TaxGroupArrayClickListener taxGroupArrayClickListener;

	public TaxGroupArrayAdapter(Context context, int resource, List<TaxGroup> taxGroups) {
		super(context, resource, taxGroups);
		this.context = context;
		this.resource = resource;
		this.taxGroups = taxGroups;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;

		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent means the layout root's own layout parameters are not
			// applied; a recycled convertView skips inflation altogether.
			row = inflater.inflate(R.layout.spinner_tax_view_row, null);
		}

		TaxGroup taxGroup = taxGroups.get(position);
		// The row's view id becomes its position; for example, the third group's row gets id 2.
		row.setId(position);

		if (taxGroup != null) {
			TextView name = row.findViewById(R.id.tv_tax_group_name);
			name.setText(taxGroup.getName());
		}

		return row;
	}

	public void setTaxGroupArrayClickListener(TaxGroupArrayClickListener taxGroupArrayClickListener) {
		this.taxGroupArrayClickListener = taxGroupArrayClickListener;
	}

	@Override
	public View getDropDownView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
		View row = convertView;

		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.spinner_tax_view_row, null);
		}

		final TaxGroup taxGroup = taxGroups.get(position);
		row.setId(position);

		if (taxGroup != null) {
			TextView name = row.findViewById(R.id.tv_tax_group_name);
			name.setText(taxGroup.getName());

			// A new listener is made on each call and captures this position's group; the field is
			// read at click time, so a listener set later still gets the tap.
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (taxGroupArrayClickListener != null) {
						taxGroupArrayClickListener.onClick(taxGroup);
					}
				}
			});
		}

		return row;
	}

	public interface TaxGroupArrayClickListener {
		void onClick(TaxGroup taxGroup);
	}
}
