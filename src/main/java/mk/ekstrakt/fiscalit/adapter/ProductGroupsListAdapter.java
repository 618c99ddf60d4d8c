/*
 * Lists ProductGroup entries by name in a RecyclerView and reports a tapped entry to an optional
 * listener. The list given to the constructor or setProductGroups is used directly, not copied,
 * and each bind reads it by position.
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
import mk.ekstrakt.fiscalit.model.ProductGroup;

public class ProductGroupsListAdapter extends RecyclerView.Adapter<ProductGroupsListAdapter.ViewHolder> {
    private List<ProductGroup> productGroups;
    private Context context;
    private ProductGroupRowClickListener productGroupRowClickListener;


    public ProductGroupsListAdapter(Context context, List<ProductGroup> productGroups) {
        this.context = context;
        this.productGroups = productGroups;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView adds the view itself.
        return new ProductGroupsListAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_groups_list_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductGroupsListAdapter.ViewHolder viewHolder, int i) {
        // Position i must be below productGroups.size(), which getItemCount reports.
        final ProductGroup productGroup = productGroups.get(i);

        viewHolder.tvProductGroupName.setText(productGroup.getName());

        // A new listener per bind captures this row's productGroup, so a recycled row reports its
        // current entry; a tap with no listener set is ignored.
        viewHolder.llProductGroupRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productGroupRowClickListener != null) {
                    productGroupRowClickListener.onClick(productGroup);
                }
            }
        });
    }

    /**
     * Taps read this field when they happen, so setting it after rows are bound still takes effect
     * for them.
     */
    public void setProductGroupRowClickListener(ProductGroupRowClickListener productGroupRowClickListener) {
        this.productGroupRowClickListener = productGroupRowClickListener;
    }

    @Override
    public int getItemCount() {
        return productGroups.size();
    }

    public void setProductGroups(List<ProductGroup> productGroups) {
        // Only the reference changes; the RecyclerView is not notified here, so shown rows stay
        // stale until the adapter is told of the change.
        this.productGroups = productGroups;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_product_group_name)
        TextView tvProductGroupName;
        @BindView(R.id.ll_product_group_row)
        LinearLayout llProductGroupRow;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ProductGroupRowClickListener {
        void onClick(ProductGroup productGroup);
    }
}
