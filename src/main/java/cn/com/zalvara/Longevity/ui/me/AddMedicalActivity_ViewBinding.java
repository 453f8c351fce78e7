/*
 * Connects AddMedicalActivity's annotated fields to views in its layout. Clicks on the title-bar
 * buttons, the pick button, the image and the delete button all go to onViewClicked, which
 * switches on the view id. The single-argument constructor searches the window's decor view.
 * unbind clears the fields and listeners once and throws on a second call.
 */
package cn.com.zalvara.Longevity.ui.me;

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

public class AddMedicalActivity_ViewBinding implements Unbinder {
  private AddMedicalActivity target;

  /**
   * The five clickable views are kept so unbind can remove their listeners.
   */
  private View viewBtnTopLeft;

  private View viewBtnTopRight;

  private View viewBtnSelectPic;

  private View viewIvImg;

  private View viewBtnDel;

  @UiThread
  public AddMedicalActivity_ViewBinding(AddMedicalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMedicalActivity_ViewBinding(final AddMedicalActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field and method description when the id is
    // missing or the view has another type, so layout ids and field types must stay in step with
    // these calls.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    viewBtnTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_top_right, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = Utils.castView(view, R.id.btn_top_right, "field 'btnTopRight'", FancyButton.class);
    viewBtnTopRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_select_pic, "field 'btnSelectPic' and method 'onViewClicked'");
    target.btnSelectPic = Utils.castView(view, R.id.btn_select_pic, "field 'btnSelectPic'", Button.class);
    viewBtnSelectPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tapping the image reopens the picker just like the pick button, since both route to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    viewIvImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    viewBtnDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image panel only needs a reference for toggling visibility, so it gets no listener.
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMedicalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so a later unbind fails the check above.
    this.target = null;

    target.btnTopLeft = null;
    target.tvTitle = null;
    target.btnTopRight = null;
    target.edContent = null;
    target.btnSelectPic = null;
    target.ivImg = null;
    target.btnDel = null;
    target.rlImg = null;

    // Detaching the listeners before dropping the references stops a late click from reaching an
    // activity whose fields are already null.
    viewBtnTopLeft.setOnClickListener(null);
    viewBtnTopLeft = null;
    viewBtnTopRight.setOnClickListener(null);
    viewBtnTopRight = null;
    viewBtnSelectPic.setOnClickListener(null);
    viewBtnSelectPic = null;
    viewIvImg.setOnClickListener(null);
    viewIvImg = null;
    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;
  }
}
