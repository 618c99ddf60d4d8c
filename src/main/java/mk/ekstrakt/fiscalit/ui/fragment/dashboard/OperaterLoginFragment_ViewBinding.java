/*
 * Wires the login button, found by id in the inflated view, to
 * OperaterLoginFragment.btnLoginClick. It goes through ButterKnife's DebouncingOnClickListener,
 * which drops a repeat click that arrives before the previous one is handled. unbind detaches that
 * listener and can run only once.
 */
package mk.ekstrakt.fiscalit.ui.fragment.dashboard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class OperaterLoginFragment_ViewBinding implements Unbinder {
  private OperaterLoginFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View btnLoginView;

  @UiThread
  public OperaterLoginFragment_ViewBinding(OperaterLoginFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'btnLoginClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws when unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
