/*
 * Connects the add button in an inflated ClientsFragment layout to addClientClick through a
 * debouncing listener. On unbind it detaches that listener and drops the button and fragment
 * references.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class ClientsFragment_ViewBinding implements Unbinder {
  private ClientsFragment target;

  private View view2131296298;

  @UiThread
  public ClientsFragment_ViewBinding(final ClientsFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks btn_add_client.
    view = Utils.findRequiredView(source, R.id.btn_add_client, "method 'addClientClick'");
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClientClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws instead of acting on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131296298.setOnClickListener(null);
    view2131296298 = null;
  }
}
