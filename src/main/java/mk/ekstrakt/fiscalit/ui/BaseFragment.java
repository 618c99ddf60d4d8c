package mk.ekstrakt.fiscalit.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import mk.ekstrakt.fiscalit.util.UIHelper;

/**
 * Common base for the screens shown in MainActivity's R.id.fl_main. Each screen names its toolbar
 * title and the drawer item it belongs to; both are shown whenever the screen resumes.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The hosting activity and its fragment manager. Both are set on attach and kept afterwards,
     * so a handler that runs after the screen was popped can still navigate.
     */
    protected FragmentActivity context;
    protected FragmentManager supportFragmentManager;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = (FragmentActivity) context;
        this.supportFragmentManager = this.context.getSupportFragmentManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        UIHelper.showNavigation(this.context, this);
    }

    public abstract String getTitle();

    /**
     * Index of the drawer menu item that is checked while this screen shows; null leaves the
     * checked item as it is.
     */
    public abstract Integer getNavigationPosition();
}
