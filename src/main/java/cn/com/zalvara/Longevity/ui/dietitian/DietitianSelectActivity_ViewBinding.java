/*
 * Wires DietitianSelectActivity's annotated fields to the layout and sends clicks on the back,
 * search and clear buttons to onViewClicked. Each view is found by id and cast to its field type.
 * The three clickable views are kept so unbind can detach their listeners. unbind nulls all six
 * fields and throws if it is called again.
 */
package cn.com.zalvara.Longevity.ui.dietitian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;

import com.vlonjatg.progressactivity.ProgressLinearLayout;

import mehdi.sakout.fancybuttons.FancyButton;

public class DietitianSelectActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  private DietitianSelectActivity target;

  /**
   * Held only for unbind; each of the three view fields stores one clickable view.
   */
  private View view2131230851;

  private View view2131230839;

  private View view2131230820;

  @UiThread
  public DietitianSelectActivity_ViewBinding(DietitianSelectActivity target) {
    // Searches from the decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DietitianSelectActivity_ViewBinding(final DietitianSelectActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    view2131230851 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edContent, rvList and progress take no clicks, so they are looked up and cast in one step
    // and not kept.
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", FancyButton.class);
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    view2131230820 = view;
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
    DietitianSelectActivity target = this.target;
    // A second unbind throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTopLeft = null;
    target.edContent = null;
    target.rvList = null;
    target.btnSearch = null;
    target.progress = null;
    target.btnClose = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;
  }
}
