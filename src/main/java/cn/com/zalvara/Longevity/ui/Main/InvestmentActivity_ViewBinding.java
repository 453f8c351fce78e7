/*
 * Wires InvestmentActivity's annotated fields and click handlers to the views under a root view,
 * and undoes this on unbind. The constructor looks up each required id, casts it to the field's
 * type and assigns it. Each clickable view is also kept in a private field and given a debouncing
 * listener that forwards to target.onViewClicked(View). unbind() nulls the target's view fields
 * and removes the listeners, and it works only once per binding.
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

public class InvestmentActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, which is how a second unbind is detected.
   */
  private InvestmentActivity target;

  /**
   * Clickable views are kept only so that unbind() can remove their listeners.
   */
  private View btnTopLeftView;
  private View btnGroupView;
  private View btnPersionView;
  private View llAddressView;
  private View btnSelectPicView;
  private View ivPapersView;
  private View btnCommitView;
  private View btnDelView;

  @UiThread
  public InvestmentActivity_ViewBinding(InvestmentActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; onCreate
    // calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvestmentActivity_ViewBinding(final InvestmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the root; the description string names
    // the field and handler for that error message.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    btnTopLeftView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread after this one, then passes the clicked view to the activity's switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without handlers only need the typed lookup, with no listener and no stored reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_group, "field 'btnGroup' and method 'onViewClicked'");
    target.btnGroup = Utils.castView(view, R.id.btn_group, "field 'btnGroup'", FancyButton.class);
    btnGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_persion, "field 'btnPersion' and method 'onViewClicked'");
    target.btnPersion = Utils.castView(view, R.id.btn_persion, "field 'btnPersion'", FancyButton.class);
    btnPersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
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
    target.tvPapers = Utils.findRequiredViewAsType(source, R.id.tv_papers, "field 'tvPapers'", TextView.class);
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
    target.edContact = Utils.findRequiredViewAsType(source, R.id.ed_contact, "field 'edContact'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete button has two handlers, so its single listener calls both, the view-taking one
    // first.
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel', method 'onViewClicked', and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestmentActivity target = this.target;
    // Calling unbind a second time throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code in the activity that touches them
    // must not run after unbind.
    target.btnTopLeft = null;
    target.tvTitle = null;
    target.btnGroup = null;
    target.btnPersion = null;
    target.tvName = null;
    target.edName = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvPapers = null;
    target.btnSelectPic = null;
    target.ivPapers = null;
    target.edContact = null;
    target.edPhone = null;
    target.btnCommit = null;
    target.btnDel = null;
    target.rlImg = null;

    // Removing the listeners stops late clicks from reaching the detached activity; each stored
    // view reference is dropped right after.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    btnGroupView.setOnClickListener(null);
    btnGroupView = null;
    btnPersionView.setOnClickListener(null);
    btnPersionView = null;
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
