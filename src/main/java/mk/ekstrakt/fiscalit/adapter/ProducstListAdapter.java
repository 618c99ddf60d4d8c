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
import mk.ekstrakt.fiscalit.model.Product;
import mk.ekstrakt.fiscalit.util.Util;

/**
 * The product list of the settings, each row with the product's name and price. A tap passes the
 * product to the listener.
 */
public class ProducstListAdapter extends RecyclerView.Adapter<ProducstListAdapter.ViewHolder> {
    private List<Product> products;
    private Context context;
    private ProductRowClickListener productRowClickListener;

    public ProducstListAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        return new ProducstListAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.products_list_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProducstListAdapter.ViewHolder viewHolder, int i) {
        final Product product = products.get(i);

        viewHolder.tvProductName.setText(product.getName());
        viewHolder.tvProductPrice.setText(Util.bdf.format(product.getPrice()));

        viewHolder.llProductRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_product_row)
        LinearLayout llProductRow;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_product_price)
        TextView tvProductPrice;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ProductRowClickListener {
        void onClick(Product product);
    }
}
