/*
 * Connects GoodsSelectActivity's annotated fields and click handler to its layout: the constructor
 * looks up six views by id and routes clicks on the three buttons to onViewClicked, and unbind
 * reverses it. The one-argument form searches the activity's whole window, so it works only after
 * setContentView.
 */
package cn.com.zalvara.Longevity.ui.Main;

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

public class GoodsSelectActivity_ViewBinding implements Unbinder {
  private GoodsSelectActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners; the other fields need
   * no such cleanup.
   */
  private View btnTopLeftView;
  private View btnSearchView;
  private View btnCloseView;

  @UiThread
  public GoodsSelectActivity_ViewBinding(GoodsSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSelectActivity_ViewBinding(final GoodsSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is missing
    // from the layout, so a renamed id shows up at bind time.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    btnTopLeftView = view;
    // Each button gets a debouncing listener that forwards to the same onViewClicked, which tells
    // the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", FancyButton.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    btnCloseView = view;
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
    GoodsSelectActivity target = this.target;
    // unbind may run only once: a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTopLeft = null;
    target.edContent = null;
    target.rvList = null;
    target.btnSearch = null;
    target.progress = null;
    target.btnClose = null;

    // Removing the listeners drops the views' references to these anonymous listeners, which hold
    // the activity.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
