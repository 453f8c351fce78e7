/*
 * Binds a MeFragment's profile header, order-status rows, badge buttons and menu rows to its
 * fields. Every listener set here, on the avatar and on each row, calls the same
 * onViewClicked(View), which gets the tapped view so it can branch on the id. A fragment has no
 * window, so the only constructor takes the root view to search, and the caller must pass the
 * fragment's inflated view. Each clickable view is also kept in a private field here, so unbind
 * can detach its listener after the fragment's own field is nulled. unbind may run only once.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.views.RoundImageView;

import com.suke.widget.SwitchButton;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind nulls it first, so a repeat call is detected.
   */
  private MeFragment target;

  /**
   * This field and the eighteen below match the clickable views one to one, and each pairs with
   * one setOnClickListener(null) in unbind.
   */
  private View ivHeadView;

  private View llAllView;

  private View llWaitPayView;

  private View llWaitSendView;

  private View llWaitCollectView;

  private View llWaitEvaluateView;

  private View llMyCouponView;

  private View llDietitianView;

  private View llCollectionView;

  private View llArchivesView;

  private View llFeedbackView;

  private View llProtocolView;

  private View llSetView;

  private View llCustomerView;

  private View llBindView;

  private View llLvView;

  private View llIntegralView;

  private View llRecommendView;

  private View llMyCommentView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is the one clickable view that is not a row, and it is cast to RoundImageView.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    ivHeadView = view;
    // All nineteen listeners in this constructor are debouncing, so a rapid double tap on any of
    // them reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name, points and level text views get no listener, so taps on them are not routed to
    // onViewClicked.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvLv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tvLv'", TextView.class);
    // The four msg_ buttons, like msgChat further down, are bound only as fields and are never
    // given a listener in this class.
    target.msgWaitPay = Utils.findRequiredViewAsType(source, R.id.msg_wait_pay, "field 'msgWaitPay'", Button.class);
    target.msgWaitSend = Utils.findRequiredViewAsType(source, R.id.msg_wait_send, "field 'msgWaitSend'", Button.class);
    target.msgWaitCollect = Utils.findRequiredViewAsType(source, R.id.msg_wait_collect, "field 'msgWaitCollect'", Button.class);
    target.msgWaitEvaluate = Utils.findRequiredViewAsType(source, R.id.msg_wait_evaluate, "field 'msgWaitEvaluate'", Button.class);
    // Each row from here on follows the same three steps: find the view, cast it into the
    // fragment's LinearLayout field, and store it locally before attaching the listener.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_pay, "field 'llWaitPay' and method 'onViewClicked'");
    target.llWaitPay = Utils.castView(view, R.id.ll_wait_pay, "field 'llWaitPay'", LinearLayout.class);
    // The local copy matters because unbind nulls target.llWaitPay before it removes this view's
    // listener.
    llWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_send, "field 'llWaitSend' and method 'onViewClicked'");
    target.llWaitSend = Utils.castView(view, R.id.ll_wait_send, "field 'llWaitSend'", LinearLayout.class);
    llWaitSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_collect, "field 'llWaitCollect' and method 'onViewClicked'");
    target.llWaitCollect = Utils.castView(view, R.id.ll_wait_collect, "field 'llWaitCollect'", LinearLayout.class);
    llWaitCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_evaluate, "field 'llWaitEvaluate' and method 'onViewClicked'");
    target.llWaitEvaluate = Utils.castView(view, R.id.ll_wait_evaluate, "field 'llWaitEvaluate'", LinearLayout.class);
    llWaitEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_coupon, "field 'llMyCoupon' and method 'onViewClicked'");
    target.llMyCoupon = Utils.castView(view, R.id.ll_my_coupon, "field 'llMyCoupon'", LinearLayout.class);
    llMyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description text must match the field name; it is only used in the error message when
    // the lookup fails.
    view = Utils.findRequiredView(source, R.id.ll_dietitian, "field 'llDietitian' and method 'onViewClicked'");
    target.llDietitian = Utils.castView(view, R.id.ll_dietitian, "field 'llDietitian'", LinearLayout.class);
    llDietitianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_archives, "field 'llArchives' and method 'onViewClicked'");
    target.llArchives = Utils.castView(view, R.id.ll_archives, "field 'llArchives'", LinearLayout.class);
    llArchivesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_protocol, "field 'llProtocol' and method 'onViewClicked'");
    target.llProtocol = Utils.castView(view, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
    llProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'onViewClicked'");
    target.llSet = Utils.castView(view, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer, "field 'llCustomer' and method 'onViewClicked'");
    target.llCustomer = Utils.castView(view, R.id.ll_customer, "field 'llCustomer'", LinearLayout.class);
    llCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind, "field 'llBind' and method 'onViewClicked'");
    target.llBind = Utils.castView(view, R.id.ll_bind, "field 'llBind'", LinearLayout.class);
    llBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lv, "field 'llLv' and method 'onViewClicked'");
    target.llLv = Utils.castView(view, R.id.ll_lv, "field 'llLv'", LinearLayout.class);
    llLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integral, "field 'llIntegral' and method 'onViewClicked'");
    target.llIntegral = Utils.castView(view, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    llIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend' and method 'onViewClicked'");
    target.llRecommend = Utils.castView(view, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    llRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // switchCart and llTop are also plain field bindings, with no listener set here.
    target.switchCart = Utils.findRequiredViewAsType(source, R.id.switch_cart, "field 'switchCart'", SwitchButton.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.msgChat = Utils.findRequiredViewAsType(source, R.id.msg_chat, "field 'msgChat'", Button.class);
    // llMyComment is bound last but behaves like the other rows, since lookup order has no effect
    // on which view an id resolves to.
    view = Utils.findRequiredView(source, R.id.ll_my_comment, "field 'llMyComment' and method 'onViewClicked'");
    target.llMyComment = Utils.castView(view, R.id.ll_my_comment, "field 'llMyComment'", LinearLayout.class);
    llMyCommentView = view;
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
    MeFragment target = this.target;
    // The null check makes a second unbind fail loudly rather than run into the already cleared
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets its view hierarchy be released even if the fragment
    // object itself lives on.
    target.ivHead = null;
    target.tvName = null;
    target.tvIntegral = null;
    target.tvLv = null;
    target.msgWaitPay = null;
    target.msgWaitSend = null;
    target.msgWaitCollect = null;
    target.msgWaitEvaluate = null;
    target.llAll = null;
    target.llWaitPay = null;
    target.llWaitSend = null;
    target.llWaitCollect = null;
    target.llWaitEvaluate = null;
    target.llMyCoupon = null;
    target.llDietitian = null;
    target.llCollection = null;
    target.llArchives = null;
    target.llFeedback = null;
    target.llProtocol = null;
    target.llSet = null;
    target.llCustomer = null;
    target.llBind = null;
    target.llLv = null;
    target.llIntegral = null;
    target.llRecommend = null;
    target.switchCart = null;
    target.llTop = null;
    target.msgChat = null;
    target.llMyComment = null;

    // The listeners are removed through the local copies, since the target fields were nulled just
    // above. Each removal breaks the reference to the fragment that the anonymous listener
    // captured.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    llWaitPayView.setOnClickListener(null);
    llWaitPayView = null;
    llWaitSendView.setOnClickListener(null);
    llWaitSendView = null;
    llWaitCollectView.setOnClickListener(null);
    llWaitCollectView = null;
    llWaitEvaluateView.setOnClickListener(null);
    llWaitEvaluateView = null;
    llMyCouponView.setOnClickListener(null);
    llMyCouponView = null;
    llDietitianView.setOnClickListener(null);
    llDietitianView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llArchivesView.setOnClickListener(null);
    llArchivesView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llProtocolView.setOnClickListener(null);
    llProtocolView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
    llCustomerView.setOnClickListener(null);
    llCustomerView = null;
    llBindView.setOnClickListener(null);
    llBindView = null;
    llLvView.setOnClickListener(null);
    llLvView = null;
    llIntegralView.setOnClickListener(null);
    llIntegralView = null;
    llRecommendView.setOnClickListener(null);
    llRecommendView = null;
    llMyCommentView.setOnClickListener(null);
    llMyCommentView = null;
  }
}
