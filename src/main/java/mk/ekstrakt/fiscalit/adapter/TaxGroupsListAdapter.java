/*
 * Displays TaxGroup entries by name in a RecyclerView and forwards a tapped entry to an optional
 * listener. The adapter works on the caller's list by reference; replacing it through setTaxGroups
 * does not refresh the shown rows by itself.
 */
package mk.ekstrakt.fiscalit.adapter;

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

import java.util.List;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.model.TaxGroup;

public class TaxGroupsListAdapter extends RecyclerView.Adapter<TaxGroupsListAdapter.ViewHolder> {
    private List<TaxGroup> taxGroups;
    private Context context;
    private TaxGroupRowClickListener taxGroupRowClickListener;


    public TaxGroupsListAdapter(Context context, List<TaxGroup> taxGroups) {
        this.context = context;
        this.taxGroups = taxGroups;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        // Inflating with the parent but without attaching gives the row the parent's layout params
        // while leaving the attach to RecyclerView.
        return new TaxGroupsListAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tax_groups_list_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TaxGroupsListAdapter.ViewHolder viewHolder, int i) {
        // Position i indexes taxGroups, whose size getItemCount reports.
        final TaxGroup taxGroup = taxGroups.get(i);

        viewHolder.tvTaxGroupName.setText(taxGroup.getName());

        // Each bind installs a new listener that captures this row's taxGroup, so recycled rows
        // report the entry they now show; taps do nothing while no listener is set.
        viewHolder.llTaxGroupRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (taxGroupRowClickListener != null) {
                    taxGroupRowClickListener.onClick(taxGroup);
                }
            }
        });
    }

    public void setTaxGroupRowClickListener(TaxGroupRowClickListener taxGroupRowClickListener) {
        this.taxGroupRowClickListener = taxGroupRowClickListener;
    }

    @Override
    public int getItemCount() {
        return taxGroups.size();
    }

    public void setTaxGroups(List<TaxGroup> taxGroups) {
        // The new list is not announced to the RecyclerView here, so existing rows keep their old
        // content until the adapter is notified.
        this.taxGroups = taxGroups;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tax_group_name)
        TextView tvTaxGroupName;
        @BindView(R.id.ll_tax_group_row)
        LinearLayout llTaxGroupRow;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface TaxGroupRowClickListener {
        void onClick(TaxGroup taxGroup);
    }
}
