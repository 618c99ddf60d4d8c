/*
 * Shows a list of products as tappable rows in a RecyclerView. Each new holder inflates the
 * dashboard row layout and binds its views through Butter Knife, and each bind writes the
 * product's name and its price formatted by Util.bdf, then wires the row's click to the listener.
 * The product list and the listener are plain fields read at bind and click time, so swapping
 * either takes effect on the next bind or tap.
 */
package mk.ekstrakt.fiscalit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.model.Product;
import mk.ekstrakt.fiscalit.util.Util;

/**
 * The dashboard's product rows, each with the product's name and price. A tap passes the product
 * to the listener.
 */
public class DashboardProductListAdapter extends RecyclerView.Adapter<DashboardProductListAdapter.ViewHolder> {
    private Context context;
    private List<Product> products;
    /**
     * Stays null until setProductRowClickListener is called, so taps before then do nothing.
     */
    private ProductRowClickListener productRowClickListener;

    public DashboardProductListAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout parameters resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_products_list_row, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Product product = products.get(position);

        holder.tvProductName.setText(product.getName());
        holder.tvProductPrice.setText(Util.bdf.format(product.getPrice()));
        // A fresh listener is set on every bind, so a recycled row reports the product it shows
        // now, not the one it showed before.
        holder.rlProductRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productRowClickListener != null) {
                    productRowClickListener.onClick(product);
                }
            }
        });
    }

    public void setProductRowClickListener(ProductRowClickListener productRowClickListener) {
        this.productRowClickListener = productRowClickListener;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Only swaps the list; the caller calls notifyDataSetChanged.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public interface ProductRowClickListener {
        void onClick(Product product);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_product_row)
        RelativeLayout rlProductRow;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_product_price)
        TextView tvProductPrice;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
