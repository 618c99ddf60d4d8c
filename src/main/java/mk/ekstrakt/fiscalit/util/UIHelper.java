package mk.ekstrakt.fiscalit.util;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.ui.BaseFragment;

/**
 * Fragment navigation for MainActivity. Screens are stacked in one container; a back stack entry
 * is made only when asked for.
 */
public class UIHelper {

    public static void addFragment(FragmentManager fragmentManager, int containerId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction().add(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public static void replaceFragment(FragmentManager fragmentManager, int containerId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Pops every back stack entry at once, back to the screen added without one (the dashboard),
     * and shows that screen's title and drawer item.
     */
    public static void clearBackstack(FragmentManager fragmentManager) {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        BaseFragment baseFragment = (BaseFragment) fragmentManager.findFragmentById(R.id.fl_main);
        showNavigation(baseFragment.getActivity(), baseFragment);
    }

    /**
     * Pops one entry at once, so the back stack count is already lower on return, and shows the
     * title and drawer item of the screen now on top. A screen under an added one stays resumed,
     * so it would not show them itself.
     */
    public static void popUpBackstack(Activity activity, FragmentManager fragmentManager) {
        fragmentManager.popBackStackImmediate();
        showNavigation(activity, (BaseFragment) fragmentManager.findFragmentById(R.id.fl_main));
    }

    /**
     * Puts the screen's title on the activity's toolbar and checks the drawer item at its
     * navigation position.
     */
    public static void showNavigation(Activity activity, BaseFragment baseFragment) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setTitle(baseFragment.getTitle());
        Integer navigationPosition = baseFragment.getNavigationPosition();
        if (navigationPosition != null) {
            NavigationView navigationView = activity.findViewById(R.id.nav_view);
            navigationView.getMenu().getItem(navigationPosition).setChecked(true);
        }
    }
}
