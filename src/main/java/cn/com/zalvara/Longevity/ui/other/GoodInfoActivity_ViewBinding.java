/*
 * The constructor resolves twenty-two views under source into the activity's fields. It gives ten
 * of them a debounced listener that forwards to the activity's onViewClicked and keeps those ten
 * here. unbind nulls all twenty-two fields, strips the ten listeners and clears target, so a
 * binding can be unbound exactly once. Field names in the activity and view ids in the layout must
 * both match these lookups, or construction fails with an exception naming the field.
 */
package cn.com.zalvara.Longevity.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.views.LandLayoutVideo;

import com.youth.banner.Banner;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Wires the views of activity_goods_info and the clicks of its buttons into the activity. Every
 * click goes to onViewClicked(View), which switches on the id.
 */
public class GoodInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value means the binding is
   * already unbound.
   */
  private GoodInfoActivity target;
  /**
   * Each of these ten fields refers to a view that carries a listener, so unbind can remove it;
   * views without a listener are not kept.
   */
  private View btnTopLeftView;
  private View btnTopRightView;
  private View btnAddCartView;
  private View btnBuyView;
  private View btnVideoView;
  private View btnCartView;
  private View btnCollectionView;
  private View btnSendView;
  private View llCommentListView;
  private View llSepcView;

  @UiThread
  public GoodInfoActivity_ViewBinding(GoodInfoActivity target) {
    // Uses the decor view as the search root, which only works once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodInfoActivity_ViewBinding(final GoodInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when btn_top_left is missing.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    btnTopLeftView = view;
    // Every listener here forwards the clicked view unchanged; the activity's switch on getId
    // decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnTopRight shares the same handler; the order in which listeners are registered does not
    // affect which action runs.
    view = Utils.findRequiredView(source, R.id.btn_top_right, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = Utils.castView(view, R.id.btn_top_right, "field 'btnTopRight'", FancyButton.class);
    btnTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are fetched and cast in one step; a wrong type throws with the
    // given description.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvStoreCount = Utils.findRequiredViewAsType(source, R.id.tv_store_count, "field 'tvStoreCount'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", FancyButton.class);
    btnAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A quick second tap on buy is dropped until the main thread re-enables the shared debounce
    // flag.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", FancyButton.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
    // Cast to the app's own LandLayoutVideo, so the layout must declare exactly that class or a
    // subclass.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", LandLayoutVideo.class);
    view = Utils.findRequiredView(source, R.id.btn_video, "field 'btnVideo' and method 'onViewClicked'");
    target.btnVideo = Utils.castView(view, R.id.btn_video, "field 'btnVideo'", Button.class);
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llChat, llGood and llComment get no listener, unlike llCommentList further down.
    target.llChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    target.llGood = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'llGood'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    // Like the other listeners, this DebouncingOnClickListener uses an enabled flag shared across
    // instances, so a tap here briefly blocks taps on every other debounced view, not only on this
    // one.
    view = Utils.findRequiredView(source, R.id.btn_cart, "field 'btnCart' and method 'onViewClicked'");
    target.btnCart = Utils.castView(view, R.id.btn_cart, "field 'btnCart'", FancyButton.class);
    btnCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collection, "field 'btnCollection' and method 'onViewClicked'");
    target.btnCollection = Utils.castView(view, R.id.btn_collection, "field 'btnCollection'", FancyButton.class);
    btnCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", FancyButton.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment_list, "field 'llCommentList' and method 'onViewClicked'");
    target.llCommentList = Utils.castView(view, R.id.ll_comment_list, "field 'llCommentList'", LinearLayout.class);
    llCommentListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The spellings llSepc and ll_sepc must match the activity field and the layout id exactly as
    // written.
    view = Utils.findRequiredView(source, R.id.ll_sepc, "field 'llSepc' and method 'onViewClicked'");
    target.llSepc = Utils.castView(view, R.id.ll_sepc, "field 'llSepc'", LinearLayout.class);
    llSepcView = view;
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
    GoodInfoActivity target = this.target;
    // A second unbind throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; the activity must not touch
    // them afterwards.
    target.btnTopLeft = null;
    target.btnTopRight = null;
    target.banner = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvStoreCount = null;
    target.tvSpec = null;
    target.btnAddCart = null;
    target.btnBuy = null;
    target.rvEvaluate = null;
    target.rvInfo = null;
    target.detailPlayer = null;
    target.btnVideo = null;
    target.llChat = null;
    target.llGood = null;
    target.llComment = null;
    target.btnCart = null;
    target.btnCollection = null;
    target.btnSend = null;
    target.llCommentList = null;
    target.llSepc = null;

    // Each stored view gets a null listener, which breaks the chain from view to listener to
    // activity.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    btnTopRightView.setOnClickListener(null);
    btnTopRightView = null;
    btnAddCartView.setOnClickListener(null);
    btnAddCartView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
    btnCartView.setOnClickListener(null);
    btnCartView = null;
    btnCollectionView.setOnClickListener(null);
    btnCollectionView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    llCommentListView.setOnClickListener(null);
    llCommentListView = null;
    llSepcView.setOnClickListener(null);
    llSepcView = null;
  }
}
