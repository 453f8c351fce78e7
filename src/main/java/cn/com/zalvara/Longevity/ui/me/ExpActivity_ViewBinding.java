/*
 * Assigns ExpActivity's five bound views from a view tree and routes debounced clicks on the back
 * button to the no-argument onViewClicked(). unbind clears the fields and that one listener, and
 * it throws if run twice.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Binds ExpActivity's views by id; only the back button is clickable.
 */
public class ExpActivity_ViewBinding implements Unbinder {
  private ExpActivity target;

  /**
   * Keeps the back button so unbind can detach its listener after the activity's field is nulled.
   */
  private View btnTopLeftView;

  @UiThread
  public ExpActivity_ViewBinding(ExpActivity target) {
    // Binding against the decor view searches the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpActivity_ViewBinding(final ExpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    btnTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped, because this onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Each of these lookups is required, so a layout without one of these ids fails at bind time.
    target.rvExp = Utils.findRequiredViewAsType(source, R.id.rv_exp, "field 'rvExp'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTopLeft = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvNum = null;
    target.rvExp = null;

    // Detaching the listener releases its hold on the activity.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
  }
}
