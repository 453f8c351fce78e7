/*
 * Connects LogActivity's annotated fields and click handler to the inflated views, in the form
 * Butter Knife generates. The constructor finds each required id under the given root, casts it to
 * the field's type and assigns it into the activity. For the six clickable ids it also keeps the
 * view and installs a debouncing listener that forwards to onViewClicked. unbind undoes both steps
 * and may be called once.
 */
package cn.com.zalvara.Longevity.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class LogActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  private LogActivity target;

  /**
   * These six are kept only so unbind can remove the listeners installed on them; they are the
   * same views stored in the target's fields.
   */
  private View btnTopLeftClick;
  private View tvForgetPwdClick;
  private View tvLoginClick;
  private View tvCodeLogClick;
  private View tvRegClick;
  private View tvAgreementClick;

  @UiThread
  public LogActivity_ViewBinding(LogActivity target) {
    // Searches from the window's decor view, so every id in the content layout can be reached;
    // this only works after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogActivity_ViewBinding(final LogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the description string, if the id is absent from the layout,
    // and castView throws if the view is not of the expected class. A layout change therefore
    // fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    btnTopLeftClick = view;
    // Butter Knife's debouncing listener drops further clicks on debounced views until the main
    // thread has run once after the previous click, so a fast double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views have no click handler, so only the field is assigned.
    target.edUsername = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'edUsername'", EditText.class);
    target.viewPwd = Utils.findRequiredView(source, R.id.view_pwd, "field 'viewPwd'");
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", FancyButton.class);
    tvLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_log, "field 'tvCodeLog' and method 'onViewClicked'");
    target.tvCodeLog = Utils.castView(view, R.id.tv_code_log, "field 'tvCodeLog'", TextView.class);
    tvCodeLogClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onViewClicked'");
    target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
    tvRegClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementClick = view;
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
    LogActivity target = this.target;
    // A second unbind fails at once instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views; code that uses these fields after unbind sees
    // null.
    target.btnTopLeft = null;
    target.edUsername = null;
    target.viewPwd = null;
    target.edPassword = null;
    target.tvForgetPwd = null;
    target.tvLogin = null;
    target.tvCodeLog = null;
    target.tvReg = null;
    target.tvAgreement = null;

    // Listeners are removed so the views no longer call into the activity.
    btnTopLeftClick.setOnClickListener(null);
    btnTopLeftClick = null;
    tvForgetPwdClick.setOnClickListener(null);
    tvForgetPwdClick = null;
    tvLoginClick.setOnClickListener(null);
    tvLoginClick = null;
    tvCodeLogClick.setOnClickListener(null);
    tvCodeLogClick = null;
    tvRegClick.setOnClickListener(null);
    tvRegClick = null;
    tvAgreementClick.setOnClickListener(null);
    tvAgreementClick = null;
  }
}
