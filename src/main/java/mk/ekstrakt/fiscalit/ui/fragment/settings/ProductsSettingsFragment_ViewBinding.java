/*
 * Attaches ProductsSettingsFragment's two button handlers through debouncing click listeners and
 * detaches them on unbind. No fields are assigned on the fragment. The two button views are kept
 * here only so unbind can clear their listeners, and a second unbind throws IllegalStateException.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mk.ekstrakt.fiscalit.R;

public class ProductsSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ProductsSettingsFragment target;

  private View btnNewProductView;

  private View btnProductsView;

  @UiThread
  public ProductsSettingsFragment_ViewBinding(final ProductsSettingsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no button with this id, naming the handler in the message.
    view = Utils.findRequiredView(source, R.id.btn_new_product, "method 'onNewProductClick'");
    btnNewProductView = view;
    // The debouncing listener ignores a repeat tap before the first is handled, so one double tap
    // opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewProductClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_products, "method 'onProductsClick'");
    btnProductsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // There are no fragment fields to clear, so target is checked and nulled directly without a
    // local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnNewProductView.setOnClickListener(null);
    btnNewProductView = null;
    btnProductsView.setOnClickListener(null);
    btnProductsView = null;
  }
}
