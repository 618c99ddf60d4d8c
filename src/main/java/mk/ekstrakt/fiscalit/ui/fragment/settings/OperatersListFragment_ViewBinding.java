/*
 * Binds OperatersListFragment to its layout. It assigns the RecyclerView field and routes clicks
 * on the add button to onBtnAddOperaterClick through a debouncing listener. The add button view is
 * kept only so that unbind can remove its listener.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class OperatersListFragment_ViewBinding implements Unbinder {
  private OperatersListFragment target;

  private View btnAddOperaterView;

  @UiThread
  public OperatersListFragment_ViewBinding(final OperatersListFragment target, View source) {
    this.target = target;

    View view;
    target.rvOperaters = Utils.findRequiredViewAsType(source, R.id.rv_operaters, "field 'rvOperaters'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_operater, "method 'onBtnAddOperaterClick'");
    btnAddOperaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAddOperaterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatersListFragment target = this.target;
    // A second unbind fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOperaters = null;

    // Detaching the listener breaks the link from the button to the fragment that it captured.
    btnAddOperaterView.setOnClickListener(null);
    btnAddOperaterView = null;
  }
}
