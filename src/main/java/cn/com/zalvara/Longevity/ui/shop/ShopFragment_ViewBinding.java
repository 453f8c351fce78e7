/*
 * Connects ShopFragment's annotated fields and its click method to the views of the inflated
 * layout, and later disconnects them. The constructor looks up each id in the given root view and
 * fails if a required view is missing or has the wrong type. It also wires both sort buttons to
 * onViewClicked through debouncing listeners. The two button views are kept so that unbind can
 * remove their listeners. unbind clears target first, so a second call throws.
 */
package cn.com.zalvara.Longevity.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this also marks the bindings as cleared.
   */
  private ShopFragment target;

  private View view2131230848;

  private View view2131230849;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    // Looked up as a plain View first because it serves both a field and a click listener.
    view = Utils.findRequiredView(source, R.id.btn_sort_count, "field 'btnSortCount' and method 'onViewClicked'");
    target.btnSortCount = Utils.castView(view, R.id.btn_sort_count, "field 'btnSortCount'", FancyButton.class);
    view2131230848 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it forwards a click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sort_price, "field 'btnSortPrice' and method 'onViewClicked'");
    target.btnSortPrice = Utils.castView(view, R.id.btn_sort_price, "field 'btnSortPrice'", FancyButton.class);
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.rvItem = null;
    target.btnSortCount = null;
    target.btnSortPrice = null;

    // Removing the listeners drops their references to the fragment.
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
  }
}
