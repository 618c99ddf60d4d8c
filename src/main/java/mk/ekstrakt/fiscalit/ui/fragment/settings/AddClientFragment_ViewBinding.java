/*
 * Connects the save button of an inflated AddClientFragment layout to the fragment's
 * btnSaveNewClientClick. It keeps the button in a field so unbind can detach the listener and drop
 * both references.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class AddClientFragment_ViewBinding implements Unbinder {
  private AddClientFragment target;

  private View view2131296324;

  @UiThread
  public AddClientFragment_ViewBinding(final AddClientFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the string names the method
    // in that error, so a layout without the button fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_save_new_client, "method 'btnSaveNewClientClick'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveNewClientClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
