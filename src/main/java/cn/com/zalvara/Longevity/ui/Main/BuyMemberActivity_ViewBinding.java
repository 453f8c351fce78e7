/*
 * Binds BuyMemberActivity's annotated fields to the views in its layout and routes clicks on the
 * back and buy buttons to onViewClicked. The constructor looks up and casts each view by id,
 * keeping the two clickable views so unbind can detach their listeners; unbind then clears every
 * field and may run only once.
 */
package cn.com.zalvara.Longevity.ui.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.views.RoundImageView;
import cn.com.zalvara.Longevity.views.ShopPicturesLayout;

import mehdi.sakout.fancybuttons.FancyButton;

public class BuyMemberActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings were already released.
   */
  private BuyMemberActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back button.
   */
  private View view2131230851;

  /**
   * Kept only so unbind can remove the click listener from the buy button.
   */
  private View view2131230814;

  @UiThread
  public BuyMemberActivity_ViewBinding(BuyMemberActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyMemberActivity_ViewBinding(final BuyMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    view2131230851 = view;
    // The debouncing listener ignores a click arriving before the previous one is released, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", FancyButton.class);
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.lShow = Utils.findRequiredViewAsType(source, R.id.l_show, "field 'lShow'", ShopPicturesLayout.class);
    target.lQua = Utils.findRequiredViewAsType(source, R.id.l_qua, "field 'lQua'", ShopPicturesLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyMemberActivity target = this.target;
    // A second unbind throws here instead of touching the released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTopLeft = null;
    target.ivHead = null;
    target.tvTitle = null;
    target.rvMember = null;
    target.btnBuy = null;
    target.tvDes = null;
    target.tvContent = null;
    target.lShow = null;
    target.lQua = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
  }
}
