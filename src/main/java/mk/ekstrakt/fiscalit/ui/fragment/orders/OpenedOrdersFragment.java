/*
 * Shows the opened-orders screen: it inflates fragment_opened_orders, has ButterKnife fill the
 * RecyclerView field from it, and reports a title and navigation position 2 to the base fragment.
 */
package mk.ekstrakt.fiscalit.ui.fragment.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.ui.BaseFragment;

public class OpenedOrdersFragment extends BaseFragment {

    private View rootView;
    @BindView(R.id.rv_opened_orders)
    RecyclerView rvOpenedOrders;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_opened_orders, container, false);

        // Binding must follow inflation, because rvOpenedOrders is looked up inside rootView. The
        // field is null before this call.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public String getTitle() {
        return this.getString(R.string.title_opened_orders);
    }

    @Override
    public Integer getNavigationPosition() {
        return 2;
    }
}
