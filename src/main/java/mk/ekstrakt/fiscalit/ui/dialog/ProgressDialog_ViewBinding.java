/*
 * Binds the three view fields of a ProgressDialog to views in its layout and clears them again on
 * unbind. Each lookup fails at once if its id is missing or has the wrong type, so the layout must
 * be set before binding.
 */
package mk.ekstrakt.fiscalit.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class ProgressDialog_ViewBinding implements Unbinder {
  private ProgressDialog target;

  @UiThread
  public ProgressDialog_ViewBinding(ProgressDialog target) {
    // With no source given, the search starts at the window's decor view, which holds the content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressDialog_ViewBinding(ProgressDialog target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_dialog_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvProgressBarName = Utils.findRequiredViewAsType(source, R.id.tv_progress_bar_name, "field 'tvProgressBarName'", TextView.class);
    target.tvProgressBarStatus = Utils.findRequiredViewAsType(source, R.id.tv_progress_bar_status, "field 'tvProgressBarStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressDialog target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvProgressBarName = null;
    target.tvProgressBarStatus = null;
  }
}
