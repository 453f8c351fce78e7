/*
 * Fills EditUserActivity's eight bound view fields from a view tree. It wires four of them, the
 * two title-bar buttons and the head and sex rows, to onViewClicked(View) through debouncing
 * listeners. Each clickable view is found once with findRequiredView, kept in its own field and
 * then cast to the field type, so unbind can later detach exactly those listeners. unbind nulls
 * every field on the activity, clears the four listeners and throws if it is called a second time.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.views.RoundImageView;

import mehdi.sakout.fancybuttons.FancyButton;

public class EditUserActivity_ViewBinding implements Unbinder {
  private EditUserActivity target;

  /**
   * These keep the four clickable views apart from the activity's fields, so unbind can still
   * reach them after those fields are nulled.
   */
  private View btnTopLeftClick;
  private View btnTopRightClick;
  private View llHeadClick;
  private View llSexClick;

  @UiThread
  public EditUserActivity_ViewBinding(EditUserActivity target) {
    // Binding against the decor view searches the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserActivity_ViewBinding(final EditUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field in its message, if the id is missing, and castView
    // throws if the view is not of the field's type.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    btnTopLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, because onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    // The title and the views after it are looked up and typed in one step, since they get no
    // listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_top_right, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = Utils.castView(view, R.id.btn_top_right, "field 'btnTopRight'", FancyButton.class);
    btnTopRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    llHeadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.edNickname = Utils.findRequiredViewAsType(source, R.id.ed_nickname, "field 'edNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    llSexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserActivity target = this.target;
    // A null target marks the bindings as already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTopLeft = null;
    target.tvTitle = null;
    target.btnTopRight = null;
    target.llHead = null;
    target.ivHead = null;
    target.edNickname = null;
    target.llSex = null;
    target.tvSex = null;

    // The listeners are cleared through this binding's own view fields, which stay set even though
    // the activity's fields are already null.
    btnTopLeftClick.setOnClickListener(null);
    btnTopLeftClick = null;
    btnTopRightClick.setOnClickListener(null);
    btnTopRightClick = null;
    llHeadClick.setOnClickListener(null);
    llHeadClick = null;
    llSexClick.setOnClickListener(null);
    llSexClick = null;
  }
}
