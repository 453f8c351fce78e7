/*
 * Finds BindCodeActivity's views under a root view, casts each to its type, and stores it in the
 * matching field. Three buttons (top-left, top-right and unbind) get debouncing click listeners
 * that all call onViewClicked, which then switches on the view id. The input, image, two text
 * views and the shop panel are bound as fields only. The one-argument constructor uses the
 * activity window's decor view as the root. unbind works in reverse order: it clears target, nulls
 * every field, then removes each stored listener.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.views.RoundImageView;

import mehdi.sakout.fancybuttons.FancyButton;

public class BindCodeActivity_ViewBinding implements Unbinder {
  private BindCodeActivity target;

  /**
   * Top-left button, kept so unbind can remove its listener.
   */
  private View view2131230851;

  /**
   * Top-right (save) button, kept for the same reason.
   */
  private View view2131230852;

  /**
   * Unbind button, kept for the same reason.
   */
  private View view2131230853;

  @UiThread
  public BindCodeActivity_ViewBinding(BindCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCodeActivity_ViewBinding(final BindCodeActivity target, View source) {
    this.target = target;

    View view;
    // For buttons, findRequiredView and castView run as two steps, because the plain View is also
    // stored and given a listener; the other fields use findRequiredViewAsType in one call.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    view2131230851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_top_right, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = Utils.castView(view, R.id.btn_top_right, "field 'btnTopRight'", FancyButton.class);
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The unbind button is wired like the top-bar buttons, so all three clicks meet in the same
    // switch.
    view = Utils.findRequiredView(source, R.id.btn_unbind, "field 'btnUnbind' and method 'onViewClicked'");
    target.btnUnbind = Utils.castView(view, R.id.btn_unbind, "field 'btnUnbind'", FancyButton.class);
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCodeActivity target = this.target;
    // target is cleared before the fields, so calling unbind again throws instead of working on a
    // cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTopLeft = null;
    target.tvTitle = null;
    target.btnTopRight = null;
    target.edCode = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvAddress = null;
    target.btnUnbind = null;
    target.llShop = null;

    // Detaching the three listeners breaks their reference to the activity held through the final
    // `target` parameter.
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
  }
}
