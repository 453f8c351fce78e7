/*
 * Wires CommentActivity's views to its fields and routes clicks on the agreement text and both top
 * buttons to its onViewClicked, then undoes both in unbind. Of the nine bound views, three get
 * debounced listeners and are also held here so unbind can detach them. The list, the three star
 * indicators and the dietitian panel are plain field bindings.
 */
package cn.com.zalvara.Longevity.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.views.StarIndicator;

import mehdi.sakout.fancybuttons.FancyButton;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used to reject a second unbind.
   */
  private CommentActivity target;

  private View agreementClickView;
  private View topLeftClickView;
  private View topRightClickView;

  /**
   * Uses the decor view, so it must run after the content view is set; CommentActivity.onCreate
   * calls setContentView before ButterKnife.bind.
   */
  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with the field description, and an element of the
    // wrong type fails in castView.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    agreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    topLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The top-right button starts the submission in onViewClicked; the debounce lets only one of
    // two taps in quick succession through.
    view = Utils.findRequiredView(source, R.id.btn_top_right, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = Utils.castView(view, R.id.btn_top_right, "field 'btnTopRight'", FancyButton.class);
    topRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These five views have no click handling, so each is looked up and cast in a single call.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.starAttitude = Utils.findRequiredViewAsType(source, R.id.star_attitude, "field 'starAttitude'", StarIndicator.class);
    target.starSpeed = Utils.findRequiredViewAsType(source, R.id.star_speed, "field 'starSpeed'", StarIndicator.class);
    target.starProfessional = Utils.findRequiredViewAsType(source, R.id.star_professional, "field 'starProfessional'", StarIndicator.class);
    target.llDietitian = Utils.findRequiredViewAsType(source, R.id.ll_dietitian, "field 'llDietitian'", LinearLayout.class);
  }

  /**
   * Must run once on the main thread, and a subclass that overrides it must call through; fields
   * are cleared before listeners are detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgreement = null;
    target.btnTopLeft = null;
    target.tvTitle = null;
    target.btnTopRight = null;
    target.rvComment = null;
    target.starAttitude = null;
    target.starSpeed = null;
    target.starProfessional = null;
    target.llDietitian = null;

    // Detaching each listener removes the view's reference to the former target, so later clicks
    // no longer reach it.
    agreementClickView.setOnClickListener(null);
    agreementClickView = null;
    topLeftClickView.setOnClickListener(null);
    topLeftClickView = null;
    topRightClickView.setOnClickListener(null);
    topRightClickView = null;
  }
}
