/*
 * Connects an OperaterFragment to its inflated layout. The constructor looks up three EditText
 * fields and the delete button by id, stores them in the fragment's fields, and wires the delete
 * and save buttons to the fragment's click methods. It also keeps both button views so that unbind
 * can later detach their listeners. The constructor must run before the fragment reads those
 * fields. unbind may run only once, and after it the fields are null again.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class OperaterFragment_ViewBinding implements Unbinder {
  private OperaterFragment target;

  private View btnDeleteOperaterView;

  private View btnSaveOperaterView;

  @UiThread
  public OperaterFragment_ViewBinding(final OperaterFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted text in its message, if the id is absent or the
    // view has another type, so a broken layout fails at bind time rather than later as a null
    // field.
    target.etOperaterIme = Utils.findRequiredViewAsType(source, R.id.et_operater_ime, "field 'etOperaterIme'", EditText.class);
    target.etOperaterOib = Utils.findRequiredViewAsType(source, R.id.et_operater_oib, "field 'etOperaterOib'", EditText.class);
    target.etOperaterCode = Utils.findRequiredViewAsType(source, R.id.et_operater_sifra, "field 'etOperaterCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_operater, "field 'btnDeleteOperater' and method 'btnDeleteOperaterClick'");
    target.btnDeleteOperater = Utils.castView(view, R.id.btn_delete_operater, "field 'btnDeleteOperater'", Button.class);
    btnDeleteOperaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDeleteOperaterClick();
      }
    });
    // The save button has no field on the fragment, so this reference exists only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_save_operater, "method 'btnSaveOperaterClick'");
    btnSaveOperaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveOperaterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperaterFragment target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOperaterIme = null;
    target.etOperaterOib = null;
    target.etOperaterCode = null;
    target.btnDeleteOperater = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the views
    // no longer reach the fragment.
    btnDeleteOperaterView.setOnClickListener(null);
    btnDeleteOperaterView = null;
    btnSaveOperaterView.setOnClickListener(null);
    btnSaveOperaterView = null;
  }
}
