/*
 * Connects ApplyDietitianActivity's view fields to the views with matching ids and sends clicks on
 * seven of them to onViewClicked. The constructor looks up each required view and casts it to the
 * field's type. For clickable views it also keeps the view in a private field and attaches a
 * debounced listener. unbind later nulls the activity's fields and detaches those listeners, and
 * it may run only once per binding.
 */
package cn.com.zalvara.Longevity.ui.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class ApplyDietitianActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here marks the binding as already released.
   */
  private ApplyDietitianActivity target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after the activity's
   * own fields are cleared.
   */
  private View btnTopLeftView;
  private View llSexView;
  private View llAddressView;
  private View btnSelectPicView;
  private View ivPapersView;
  private View btnCommitView;
  private View btnDelView;

  @UiThread
  public ApplyDietitianActivity_ViewBinding(ApplyDietitianActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyDietitianActivity_ViewBinding(final ApplyDietitianActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView rejects an id that is not present, and the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    btnTopLeftView = view;
    // Every clickable view gets a listener that calls the same onViewClicked, which then decides
    // by view id what to do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only read or written, not clicked, are found and cast in one call with no
    // listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_pic, "field 'btnSelectPic' and method 'onViewClicked'");
    target.btnSelectPic = Utils.castView(view, R.id.btn_select_pic, "field 'btnSelectPic'", Button.class);
    btnSelectPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_papers, "field 'ivPapers' and method 'onViewClicked'");
    target.ivPapers = Utils.castView(view, R.id.iv_papers, "field 'ivPapers'", ImageView.class);
    ivPapersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edYears = Utils.findRequiredViewAsType(source, R.id.ed_years, "field 'edYears'", EditText.class);
    target.edMajor = Utils.findRequiredViewAsType(source, R.id.ed_major, "field 'edMajor'", EditText.class);
    target.edDes = Utils.findRequiredViewAsType(source, R.id.ed_des, "field 'edDes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlImg is the preview block whose visibility the activity toggles in its pick and delete
    // handlers.
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyDietitianActivity target = this.target;
    // A second unbind call fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds these views.
    target.btnTopLeft = null;
    target.tvTitle = null;
    target.edName = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.btnSelectPic = null;
    target.ivPapers = null;
    target.edYears = null;
    target.edMajor = null;
    target.edDes = null;
    target.btnCommit = null;
    target.btnDel = null;
    target.rlImg = null;

    // Removing each listener drops its reference to the target's click handler before the stored
    // view is released.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    btnSelectPicView.setOnClickListener(null);
    btnSelectPicView = null;
    ivPapersView.setOnClickListener(null);
    ivPapersView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
  }
}
