/*
 * Pager adapter with one page per product group. The groups are read from productGroupDAO once, in
 * the constructor. Each page is a DashboardProductGroupFragment for the group's id. The group name
 * is the tab title, and the page count is the number of groups.
 */
package mk.ekstrakt.fiscalit.ui.fragment.dashboard;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import mk.ekstrakt.fiscalit.model.ProductGroup;
import mk.ekstrakt.fiscalit.util.DBHelper;

public class ProductGroupsSectionsPageAdapter extends FragmentPagerAdapter {

    private List<DashboardProductGroupFragment> fragments = new ArrayList<>();
    private List<ProductGroup> productGroups;

    public ProductGroupsSectionsPageAdapter(FragmentManager fm) {
        super(fm);
        // Fetched only here, so groups added or removed later are not seen until a new adapter is
        // built.
        productGroups = DBHelper.getInstance().productGroupDAO.getProductGroups();
    }

    @Override
    public Fragment getItem(int position) {
        Log.e("@@@ PGSPA::getItem", "DashboardProductGroupFragment.newInstance(): " + position);
        // FragmentPagerAdapter calls this only when no fragment for the position is already held
        // by the FragmentManager; the position indexes productGroups directly.
        return DashboardProductGroupFragment.newInstance(productGroups.get(position).getId());
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return productGroups.get(position).getName();
    }


    @Override
    public int getCount() {
        return productGroups.size();
    }


}
