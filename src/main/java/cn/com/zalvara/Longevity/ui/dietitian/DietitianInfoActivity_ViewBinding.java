/*
 * Wires DietitianInfoActivity's annotated view fields and its click handler to the inflated
 * layout. The constructor finds each required view by id, casts it to the field's type and stores
 * it on the target. It keeps the four clickable views so that unbind can detach their listeners
 * later. unbind nulls every bound field and listener, and a second call throws.
 */
package cn.com.zalvara.Longevity.ui.dietitian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class DietitianInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null is what marks the bindings as
   * cleared.
   */
  private DietitianInfoActivity target;

  /**
   * Held only so unbind can remove the click listener from this view; the other three view fields
   * serve the same purpose for the other clickable views.
   */
  private View view2131230851;

  private View view2131231046;

  private View view2131231060;

  private View view2131230852;

  @UiThread
  public DietitianInfoActivity_ViewBinding(DietitianInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DietitianInfoActivity_ViewBinding(final DietitianInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    view2131230851 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept by the
    // binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view2131231046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvYears = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'tvYears'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvComplaint = Utils.findRequiredViewAsType(source, R.id.tv_complaint, "field 'tvComplaint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zizhi, "field 'ivZizhi' and method 'onViewClicked'");
    target.ivZizhi = Utils.castView(view, R.id.iv_zizhi, "field 'ivZizhi'", ImageView.class);
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_top_right, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = Utils.castView(view, R.id.btn_top_right, "field 'btnTopRight'", FancyButton.class);
    view2131230852 = view;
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
    DietitianInfoActivity target = this.target;
    // Calling unbind a second time fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so that a later call sees null and throws.
    this.target = null;

    target.btnTopLeft = null;
    target.tvTitle = null;
    target.tvNickname = null;
    target.ivImg = null;
    target.tvSex = null;
    target.tvBirth = null;
    target.tvAddress = null;
    target.tvYears = null;
    target.tvMajor = null;
    target.tvContent = null;
    target.tvComplaint = null;
    target.ivZizhi = null;
    target.btnTopRight = null;

    // Removing the listeners releases the anonymous classes that hold a reference to the target
    // activity.
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
  }
}
