/*
 * Binds the row view's name TextView from its layout and clears it again: the one-argument
 * constructor searches the target view itself, the two-argument one searches a given source view.
 */
package mk.ekstrakt.fiscalit.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class ListButtonRowView_ViewBinding implements Unbinder {
  private ListButtonRowView target;

  @UiThread
  public ListButtonRowView_ViewBinding(ListButtonRowView target) {
    this(target, target);
  }

  @UiThread
  public ListButtonRowView_ViewBinding(ListButtonRowView target, View source) {
    this.target = target;

    target.tvBtnName = Utils.findRequiredViewAsType(source, R.id.tv_btn_name, "field 'tvBtnName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListButtonRowView target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtnName = null;
  }
}
