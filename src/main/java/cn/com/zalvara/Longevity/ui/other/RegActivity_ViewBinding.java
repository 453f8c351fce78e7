/*
 * Binds RegActivity's six views by finding and casting each one into the activity. The back
 * button, tvGetCode and tvReg are routed to onViewClicked through debounced listeners. Those three
 * views are kept for unbind, which nulls everything and may run only once.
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

public class RegActivity_ViewBinding implements Unbinder {
  private RegActivity target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View btnTopLeftClick;
  private View tvGetCodeClick;
  private View tvRegClick;

  @UiThread
  public RegActivity_ViewBinding(RegActivity target) {
    // The search root is the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegActivity_ViewBinding(final RegActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    btnTopLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edUsername = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'edUsername'", EditText.class);
    // tvGetCode is a plain TextView yet clickable; it routes to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onViewClicked'");
    // Despite its tv prefix, tvReg must be a FancyButton or castView throws.
    target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", FancyButton.class);
    tvRegClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing ed_pwd throws after all three listeners are already attached.
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegActivity target = this.target;
    // A second unbind throws; target is cleared before any field, so this check catches the
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTopLeft = null;
    target.edUsername = null;
    target.tvGetCode = null;
    target.edCode = null;
    target.tvReg = null;
    target.edPwd = null;

    btnTopLeftClick.setOnClickListener(null);
    btnTopLeftClick = null;
    tvGetCodeClick.setOnClickListener(null);
    tvGetCodeClick = null;
    tvRegClick.setOnClickListener(null);
    tvRegClick = null;
  }
}
