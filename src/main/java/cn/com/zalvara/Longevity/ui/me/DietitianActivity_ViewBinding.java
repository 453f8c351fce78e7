/*
 * Binds DietitianActivity's fields to its layout views and sends clicks on the back button, chat
 * row and score row to the same onViewClicked method, which tells them apart by view id. Each
 * clickable view is stored in its own field so that unbind can detach its listener later. Display
 * views such as the title, image, star indicator and switch are looked up and cast in one step.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.views.StarIndicator;

import com.suke.widget.SwitchButton;

import mehdi.sakout.fancybuttons.FancyButton;

public class DietitianActivity_ViewBinding implements Unbinder {
  private DietitianActivity target;

  /**
   * These three fields keep the clickable views for unbind. They are separate from target's
   * fields, which unbind clears first.
   */
  private View btnTopLeftView;

  private View llChatView;

  private View llScoreView;

  @UiThread
  public DietitianActivity_ViewBinding(DietitianActivity target) {
    // The activity's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DietitianActivity_ViewBinding(final DietitianActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    btnTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", StarIndicator.class);
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'llChat' and method 'onViewClicked'");
    target.llChat = Utils.castView(view, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_score, "field 'llScore' and method 'onViewClicked'");
    target.llScore = Utils.castView(view, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    llScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchNewmsg = Utils.findRequiredViewAsType(source, R.id.switch_newmsg, "field 'switchNewmsg'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DietitianActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTopLeft = null;
    target.tvTitle = null;
    target.ivImg = null;
    target.star = null;
    target.llChat = null;
    target.llScore = null;
    target.switchNewmsg = null;

    // Listeners are removed through the stored views rather than target's fields, because those
    // fields were just set to null.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    llChatView.setOnClickListener(null);
    llChatView = null;
    llScoreView.setOnClickListener(null);
    llScoreView = null;
  }
}
