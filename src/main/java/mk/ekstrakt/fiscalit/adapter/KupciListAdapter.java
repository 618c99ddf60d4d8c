/*
 * Shows Kupac entries by name in a RecyclerView, passes a tapped entry to an optional listener,
 * and narrows the shown entries by a name prefix. The shown list and a full copy are kept apart:
 * filter empties the shown list and refills it from the copy, while setKupci replaces both.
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

import java.util.ArrayList;
import java.util.List;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.model.Kupac;

public class KupciListAdapter extends RecyclerView.Adapter<KupciListAdapter.ViewHolder> {
    private List<Kupac> kupci;
    /**
     * Full list captured at construction and by setKupci; filter always rebuilds from this, never
     * from the list currently shown.
     */
    private List<Kupac> kupciCopy = new ArrayList<>();
    private Context context;
    private KupacRowClickListener kupacRowClickListener;

    public KupciListAdapter(Context context, List<Kupac> kupci) {
        this.context = context;
        this.kupci = kupci;
        kupciCopy.addAll(kupci);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        return new KupciListAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.kupci_list_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull KupciListAdapter.ViewHolder viewHolder, int i) {
        // Position i indexes the shown list, which after filter holds only the matches.
        final Kupac kupac = kupci.get(i);

        viewHolder.tvKupacNaziv.setText(kupac.getNaziv());

        // A fresh listener is set on every bind and captures this row's kupac, so a recycled row
        // reports the entry it now shows; taps before a listener is set do nothing.
        viewHolder.llKupacRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (kupacRowClickListener != null) {
                    kupacRowClickListener.onClick(kupac);
                }
            }
        });
    }

    public void setKupciRowClickListener(KupacRowClickListener kupacRowClickListener) {
        this.kupacRowClickListener = kupacRowClickListener;
    }

    @Override
    public int getItemCount() {
        return kupci.size();
    }

    public void setKupci(List<Kupac> kupci) {
        // Replaces the shown list and the copy that filter searches, without calling
        // notifyDataSetChanged.
        this.kupci = kupci;
        this.kupciCopy = new ArrayList<>(kupci);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_kupac_naziv)
        TextView tvKupacNaziv;
        @BindView(R.id.ll_kupci_row)
        LinearLayout llKupacRow;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void filter(String query) {
        // Clears in place the very list given to the constructor or setKupci, so the caller's list
        // changes too; query must not be null.
        kupci.clear();
        if (query.isEmpty()) {
            kupci.addAll(kupciCopy);
        } else {
            query = query.toLowerCase();
            for (Kupac kupac: kupciCopy) {
                // Case-insensitive prefix match: query "Ab" becomes "ab", so a name "Abc" is kept
                // and "Cab" is not.
                if (kupac.getNaziv().toLowerCase().startsWith(query)) {
                    kupci.add(kupac);
                }
            }
        }
        // Redraws every row, since the shown list may have changed entirely.
        notifyDataSetChanged();
    }

    public interface KupacRowClickListener {
        void onClick(Kupac kupac);
    }
}
