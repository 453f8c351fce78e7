/*
 * Wires ComplaintActivity's views and clicks. The constructor looks up each required view in the
 * source, casts it into the activity's field, and gives the five clickable views a debouncing
 * listener that forwards to onViewClicked. Those five views are also kept here so unbind can
 * detach their listeners. unbind nulls every field and can run only once; a second call throws
 * IllegalStateException.
 */
package cn.com.zalvara.Longevity.ui.dietitian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class ComplaintActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ComplaintActivity target;

  /**
   * The clicked views are held only so unbind can remove their listeners.
   */
  private View delClickView;

  private View topLeftClickView;

  private View selectPicClickView;

  private View ivImgClickView;

  private View commitClickView;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so a renamed id
    // shows up at bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    delClickView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables clicks, so a
    // fast double tap on commit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlImg, tvTitle and edContent have no click handler, so a typed lookup is enough.
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    topLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_select_pic, "field 'btnSelectPic' and method 'onViewClicked'");
    target.btnSelectPic = Utils.castView(view, R.id.btn_select_pic, "field 'btnSelectPic'", Button.class);
    selectPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitClickView = view;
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
    ComplaintActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDel = null;
    target.rlImg = null;
    target.btnTopLeft = null;
    target.tvTitle = null;
    target.edContent = null;
    target.btnSelectPic = null;
    target.ivImg = null;
    target.btnCommit = null;

    // Detaching the listeners stops the views from calling into an activity whose fields are
    // already null.
    delClickView.setOnClickListener(null);
    delClickView = null;
    topLeftClickView.setOnClickListener(null);
    topLeftClickView = null;
    selectPicClickView.setOnClickListener(null);
    selectPicClickView = null;
    ivImgClickView.setOnClickListener(null);
    ivImgClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
