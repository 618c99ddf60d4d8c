/*
 * Shows Operater entries by name in a RecyclerView and hands the tapped entry to an optional
 * listener. The adapter holds the caller's list by reference, so changes made to it appear once
 * the view is told to refresh.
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
import mk.ekstrakt.fiscalit.model.Operater;

public class OperaterListAdapter extends RecyclerView.Adapter<OperaterListAdapter.ViewHolder> {
    private List<Operater> operaters;
    private Context context;
    private OperaterRowClickListener operaterRowClickListener;


    public OperaterListAdapter(Context context, List<Operater> operaters) {
        this.context = context;
        this.operaters = operaters;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        return new OperaterListAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.operaters_list_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OperaterListAdapter.ViewHolder viewHolder, int i) {
        // Position i indexes the list held in operaters, the same list getItemCount counts.
        final Operater operater = operaters.get(i);

        viewHolder.tvOperaterName.setText(operater.getName());

        // The listener is rebuilt on each bind and captures this row's operater, so a reused row
        // reports what it now shows; with no listener set a tap does nothing.
        viewHolder.llOperaterRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (operaterRowClickListener != null) {
                    operaterRowClickListener.onClick(operater);
                }
            }
        });
    }

    /**
     * The field is read at tap time, so rows bound earlier also use a listener set or replaced
     * later.
     */
    public void setOperaterRowClickListener(OperaterRowClickListener operaterRowClickListener) {
        this.operaterRowClickListener = operaterRowClickListener;
    }

    @Override
    public int getItemCount() {
        return operaters.size();
    }

    /**
     * Swaps the list reference only; nothing here tells the RecyclerView, so rows keep their old
     * content until the adapter is notified of a change.
     */
    public void setOperaters(List<Operater> operaters) {
        this.operaters = operaters;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_operater_name)
        TextView tvOperaterName;
        @BindView(R.id.ll_operater_row)
        LinearLayout llOperaterRow;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OperaterRowClickListener {
        void onClick(Operater operater);
    }
}
