/*
 * Binds RecordsActivity's six view fields and sends taps on the back, add and save buttons to its
 * onViewClicked(View), which switches on the view id. A lookup fails at once if an id is absent or
 * the view has another class. unbind clears the fields and listeners and throws if run twice.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class RecordsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; checked there to reject a second call.
   */
  private RecordsActivity target;

  /**
   * This field and the two below keep the clickable views, so their listeners can be removed after
   * the activity's fields are nulled.
   */
  private View btnTopLeftView;

  private View btnTopRightView;

  private View btnSaveView;

  @UiThread
  public RecordsActivity_ViewBinding(RecordsActivity target) {
    // Activity overload: ids are found anywhere in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordsActivity_ViewBinding(final RecordsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    btnTopLeftView = view;
    // Each listener passes the view itself on, which is how onViewClicked tells the three buttons
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_top_right, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = Utils.castView(view, R.id.btn_top_right, "field 'btnTopRight'", FancyButton.class);
    btnTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edRecords and rvMedical get no listener here; the activity gives rvMedical its own adapter
    // and layout manager.
    target.edRecords = Utils.findRequiredViewAsType(source, R.id.ed_records, "field 'edRecords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", FancyButton.class);
    btnSaveView = view;
    // Debounced, so a rapid double tap on save sends setRecords once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMedical = Utils.findRequiredViewAsType(source, R.id.rv_medical, "field 'rvMedical'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordsActivity target = this.target;
    // The first unbind nulled target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTopLeft = null;
    target.tvTitle = null;
    target.btnTopRight = null;
    target.edRecords = null;
    target.btnSave = null;
    target.rvMedical = null;

    // Listeners are cleared from the saved views, since the activity's fields are already null at
    // this point.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    btnTopRightView.setOnClickListener(null);
    btnTopRightView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
