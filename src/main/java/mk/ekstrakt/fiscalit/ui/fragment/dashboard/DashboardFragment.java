/*
 * Shows the product list; tapping a product adds it to the opened receipt and reveals a button
 * summarising that item as quantity x name. The row-click listener sets currentReceiptItem and
 * shows the button. The button opens DashboardQuantityDialog on that same item and rewrites its
 * own text from the dialog's callback. The product list is loaded in onCreateView and again from
 * the database on every onResume, and another button pushes ReceiptFragment into the main
 * container.
 */
package mk.ekstrakt.fiscalit.ui.fragment.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.adapter.DashboardProductListAdapter;
import mk.ekstrakt.fiscalit.model.Product;
import mk.ekstrakt.fiscalit.model.ReceiptItem;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.ui.dialog.DashboardQuantityDialog;
import mk.ekstrakt.fiscalit.ui.fragment.receipt.ReceiptFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.DataSingleton;
import mk.ekstrakt.fiscalit.util.UIHelper;
import mk.ekstrakt.fiscalit.util.Util;

public class DashboardFragment extends BaseFragment {

	private View rootView;

	@BindView(R.id.lv_dashboard_products)
	RecyclerView lvDashboardProducts;

	@BindView(R.id.btn_product_items)
	Button btnProductItems;

	@OnClick(R.id.btn_receipt)
	public void btnReceiptClick() {
		UIHelper.addFragment(supportFragmentManager, R.id.fl_main, new ReceiptFragment(), true);
	}

	@OnClick(R.id.btn_product_items)
	public void btnProductItemsClick() {
		// The button is only visible after a row click has set currentReceiptItem, so the dialog
		// edits the item picked last.
		DashboardQuantityDialog dashboardQuantityDialog = new DashboardQuantityDialog(context,
				currentReceiptItem);

		dashboardQuantityDialog.setDashboardQuantityDialogClickListener(ri -> {
			// The text is rebuilt from ri, the item the dialog returns, in the same quantity x
			// name form as the row-click handler, with the quantity formatted by Util.bdfo.
			btnProductItems.setText(Util.bdfo.format(ri.getQuantity()) + " x " + ri.getProduct().getName());
		});

		dashboardQuantityDialog.show();
	}

	private DashboardProductListAdapter dashboardProductListAdapter;
	private ReceiptItem currentReceiptItem;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);

		ButterKnife.bind(this, rootView);

		List<Product> productList = DBHelper.getInstance().productDAO.getProducts();

		dashboardProductListAdapter = new DashboardProductListAdapter(context, productList);

		lvDashboardProducts.setLayoutManager(new LinearLayoutManager(context));
		lvDashboardProducts.setAdapter(dashboardProductListAdapter);

		// The button is hidden on each new view until a product is tapped, so it cannot open the
		// dialog before an item is picked in this view.
		btnProductItems.setVisibility(View.GONE);

		dashboardProductListAdapter.setProductRowClickListener(product -> {
			// The returned receipt item becomes the one the quantity button edits; a later tap
			// replaces it.
			currentReceiptItem = DataSingleton.getInstance().addProductToOpenedReceipt(product);

			btnProductItems.setText(Util.bdfo.format(currentReceiptItem.getQuantity()) + " x " + currentReceiptItem.getProduct().getName());

			btnProductItems.setVisibility(View.VISIBLE);
		});

		return rootView;
	}

	@Override
	public String getTitle() { return getString(R.string.title_dashboard); }

	@Override
	public Integer getNavigationPosition() { return 0; }

	@Override
	public void onResume() {
		super.onResume();

		System.out.println("##### Dashboard Fragment::onResume");

		// Reloads the products so changes made on other screens appear when returning here. The
		// adapter already exists, because onCreateView runs before onResume.
		dashboardProductListAdapter.setProducts(DBHelper.getInstance().productDAO.getProducts());
		dashboardProductListAdapter.notifyDataSetChanged();
	}
}
