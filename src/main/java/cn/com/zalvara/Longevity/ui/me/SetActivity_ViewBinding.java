/*
 * Wires the SetActivity screen's views to its fields and its clicks to its onViewClicked method,
 * and undoes both on unbind. The constructor looks up each view by resource id under a root view
 * and stores it in the matching activity field. For eight of these views it also installs a
 * debounced click listener that passes the clicked view to target.onViewClicked, which must tell
 * the rows apart by that view. Each clickable view is kept in a private field so unbind can detach
 * its listener later. One instance covers a single bind and unbind cycle, and a second unbind
 * throws.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;

import com.suke.widget.SwitchButton;

import mehdi.sakout.fancybuttons.FancyButton;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SetActivity target;

  /**
   * Views that received a click listener, held only so unbind can remove each listener; the plain
   * display views (title, cache and version text, top-right button, switch) have no entry here.
   */
  private View topLeftClickView;
  private View addressClickView;
  private View repasswordClickView;
  private View cacheClickView;
  private View versionClickView;
  private View abultClickView;
  private View logoutClickView;
  private View protocolClickView;

  /**
   * Binds against the activity's window decor view, so the content view must already be set or the
   * required lookups fail.
   */
  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Builds every binding eagerly; an id missing from source makes ButterKnife throw an
   * IllegalStateException that names the field in the description string, and the activity is left
   * partly bound.
   */
  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as both the field and the click source, so it is fetched once and then
    // cast; the cast reports the field name if the layout element has a different type.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    topLeftClickView = view;
    // The debounced listener ignores a click that follows one just handled until the main thread
    // has moved on, so a fast double tap on a row reaches onViewClicked once; all eight clickable
    // views share that one handler on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repassword, "field 'llRepassword' and method 'onViewClicked'");
    target.llRepassword = Utils.castView(view, R.id.ll_repassword, "field 'llRepassword'", LinearLayout.class);
    repasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cache, "field 'llCache' and method 'onViewClicked'");
    target.llCache = Utils.castView(view, R.id.ll_cache, "field 'llCache'", LinearLayout.class);
    cacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'llVersion' and method 'onViewClicked'");
    target.llVersion = Utils.castView(view, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    versionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_abult, "field 'llAbult' and method 'onViewClicked'");
    target.llAbult = Utils.castView(view, R.id.ll_abult, "field 'llAbult'", LinearLayout.class);
    abultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The top-right button is bound as a field only and gets no click listener from this class.
    target.btnTopRight = Utils.findRequiredViewAsType(source, R.id.btn_top_right, "field 'btnTopRight'", FancyButton.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", FancyButton.class);
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The switch is bound as a field only; any change listener for it has to be set by the
    // activity itself.
    target.switchNewmsg = Utils.findRequiredViewAsType(source, R.id.switch_newmsg, "field 'switchNewmsg'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_protocol, "field 'llProtocol' and method 'onViewClicked'");
    target.llProtocol = Utils.castView(view, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
    protocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Must run once and on the main thread; because of CallSuper, a subclass that overrides it has
   * to call through. Fields are cleared first and listeners detached after.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the work means a second call hits the check above even if
    // this call fails partway.
    this.target = null;

    target.btnTopLeft = null;
    target.tvTitle = null;
    target.llAddress = null;
    target.llRepassword = null;
    target.tvCache = null;
    target.llCache = null;
    target.tvVersion = null;
    target.llVersion = null;
    target.llAbult = null;
    target.btnTopRight = null;
    target.btnLogout = null;
    target.switchNewmsg = null;
    target.llProtocol = null;

    // Removing each listener drops the anonymous listener, and with it that view's reference to
    // the activity, so a later click can no longer call into an unbound activity.
    topLeftClickView.setOnClickListener(null);
    topLeftClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    repasswordClickView.setOnClickListener(null);
    repasswordClickView = null;
    cacheClickView.setOnClickListener(null);
    cacheClickView = null;
    versionClickView.setOnClickListener(null);
    versionClickView = null;
    abultClickView.setOnClickListener(null);
    abultClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
    protocolClickView.setOnClickListener(null);
    protocolClickView = null;
  }
}
