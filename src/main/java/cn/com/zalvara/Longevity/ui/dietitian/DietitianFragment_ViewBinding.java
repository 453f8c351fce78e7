/*
 * Binds DietitianFragment's RecyclerView, search button and refresh layout from the inflated view,
 * and forwards search clicks to the fragment's no-argument onViewClicked. Only the search button
 * gets a listener, and it is kept so unbind can detach it. unbind clears the three fields and the
 * listener and throws IllegalStateException if called twice. The fragment calls it in
 * onDestroyView, after which refreshLayout is null.
 */
package cn.com.zalvara.Longevity.ui.dietitian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import mehdi.sakout.fancybuttons.FancyButton;

public class DietitianFragment_ViewBinding implements Unbinder {
  private DietitianFragment target;

  private View searchClickView;

  @UiThread
  public DietitianFragment_ViewBinding(DietitianFragment target, View source) {
    this.target = target;

    View view;
    target.rvDietitian = Utils.findRequiredViewAsType(source, R.id.rv_dietitian, "field 'rvDietitian'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", FancyButton.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DietitianFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDietitian = null;
    target.btnSearch = null;
    target.refreshLayout = null;

    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
