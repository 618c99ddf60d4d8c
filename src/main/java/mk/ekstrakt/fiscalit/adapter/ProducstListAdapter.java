package mk.ekstrakt.fiscalit.adapter;

import android.content.Context;

import java.util.List;

import mk.ekstrakt.fiscalit.model.Product;

/**
 * The product list of the settings: the dashboard's rows (name and price) under the name the
 * settings screen uses. A tap passes the product to the listener.
 */
public class ProducstListAdapter extends DashboardProductListAdapter {

    public ProducstListAdapter(Context context, List<Product> products) {
        super(context, products);
    }
}
