/*
 * Connects a TaxGroupFragment to the views under a given root view. The constructor finds the name
 * field, both tax fields, the id text and the delete button by id and stores them in the
 * fragment's fields. It also makes taps on the delete and save buttons call the fragment's two
 * click handlers. unbind undoes all of this and can succeed only once per instance.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class TaxGroupFragment_ViewBinding implements Unbinder {
  private TaxGroupFragment target;

  private View btnDeleteTaxGroupView;

  private View btnSaveTaxGroupView;

  @UiThread
  public TaxGroupFragment_ViewBinding(final TaxGroupFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks that id or if the view has the wrong type,
    // so a mismatched layout fails here rather than later.
    target.etTaxGroupName = Utils.findRequiredViewAsType(source, R.id.et_tax_group_name, "field 'etTaxGroupName'", EditText.class);
    target.etTax1 = Utils.findRequiredViewAsType(source, R.id.et_tax_1, "field 'etTax1'", EditText.class);
    target.etTax2 = Utils.findRequiredViewAsType(source, R.id.et_tax_2, "field 'etTax2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_tax_group, "field 'btnDeleteTaxGroup' and method 'btnDeleteTaxGroupClick'");
    target.btnDeleteTaxGroup = Utils.castView(view, R.id.btn_delete_tax_group, "field 'btnDeleteTaxGroup'", Button.class);
    // The raw View is kept separately from the fragment's field so that unbind can still reach it
    // to detach the listener after nulling the field.
    btnDeleteTaxGroupView = view;
    // A debouncing listener drops rapid repeat taps, so a double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDeleteTaxGroupClick();
      }
    });
    target.etTaxGroupID = Utils.findRequiredViewAsType(source, R.id.et_tax_group_id, "field 'etTaxGroupID'", TextView.class);
    // Save has a click handler but no field on the fragment, so only this binding's own reference
    // holds the view.
    view = Utils.findRequiredView(source, R.id.btn_save_tax_group, "method 'btnSaveTaxGroupClick'");
    btnSaveTaxGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveTaxGroupClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxGroupFragment target = this.target;
    // A second unbind call fails loudly instead of silently working on views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTaxGroupName = null;
    target.etTax1 = null;
    target.etTax2 = null;
    target.btnDeleteTaxGroup = null;
    target.etTaxGroupID = null;

    // The anonymous listeners capture the fragment, so detaching them stops the views from keeping
    // the fragment reachable.
    btnDeleteTaxGroupView.setOnClickListener(null);
    btnDeleteTaxGroupView = null;
    btnSaveTaxGroupView.setOnClickListener(null);
    btnSaveTaxGroupView = null;
  }
}
