/*
 * ButterKnife view binding for OrderActivity. It locates the back button, title, tab strip and
 * pager by id, assigns them to the activity, and wires button clicks to onViewClicked. unbind
 * nulls them and the listener, once only.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;

import com.flyco.tablayout.SlidingTabLayout;

import mehdi.sakout.fancybuttons.FancyButton;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View btnTopLeftView;

  @UiThread public OrderActivity_ViewBinding(OrderActivity target) {
    // The decor view is the search root, so the layout must be inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing, using this text to name the field and method.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    btnTopLeftView = view;
    // Quick repeat taps are dropped, so the broadcast and finish run once per gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override @CallSuper public void unbind() {
    OrderActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTopLeft = null;
    target.tvTitle = null;
    target.tab = null;
    target.vp = null;

    // Clearing the listener releases the anonymous class's hold on the activity.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
  }
}
