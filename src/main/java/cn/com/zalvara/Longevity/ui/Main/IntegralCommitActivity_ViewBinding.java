/*
 * Connects IntegralCommitActivity's annotated fields to the views of its layout. Clicks on the
 * back button, both address rows and the commit button go to the activity's onViewClicked with the
 * clicked view, so its switch on the view id picks the action. The four clickable views are kept
 * in the view fields so that unbind can detach their listeners. unbind then nulls every bound
 * field and the target, and it can run only once.
 */
package cn.com.zalvara.Longevity.ui.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class IntegralCommitActivity_ViewBinding implements Unbinder {
    private IntegralCommitActivity target;

    /**
     * These four fields hold btn_top_left, ll_select_address, ll_address and btn_commit in that
     * order, as assigned in the constructor, for use in unbind.
     */
    private View view2131230851;
    private View view2131231126;
    private View view2131231090;
    private View view2131230822;

    @UiThread
    public IntegralCommitActivity_ViewBinding(IntegralCommitActivity target) {
        // Uses the window's decor view as the root, so ids are searched in all the content the
        // activity has set; setContentView must run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralCommitActivity_ViewBinding(final IntegralCommitActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // layout, so binding stops at the first absent view.
        view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
        target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
        view2131230851 = view;
        // Each listener forwards the clicked view itself because onViewClicked switches on its id.
        // The debouncing base class filters out rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are looked up and cast in one step and get no listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
        target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        view2131231090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_address, "field 'llSelectAddress' and method 'onViewClicked'");
        target.llSelectAddress = Utils.castView(view, R.id.ll_select_address, "field 'llSelectAddress'", LinearLayout.class);
        view2131231126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
        target.tvEndPrice = Utils.findRequiredViewAsType(source, R.id.tv_end_price, "field 'tvEndPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", FancyButton.class);
        view2131230822 = view;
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
        IntegralCommitActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields releases the activity's references to views that are being torn down.
        target.btnTopLeft = null;
        target.tvTitle = null;
        target.tvAddress = null;
        target.tvUser = null;
        target.llAddress = null;
        target.llSelectAddress = null;
        target.ivImg = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvCount = null;
        target.edContent = null;
        target.tvEndPrice = null;
        target.btnCommit = null;

        // Detaching each listener removes the view's path to the activity through the anonymous
        // listener.
        view2131230851.setOnClickListener(null);
        view2131230851 = null;
        view2131231090.setOnClickListener(null);
        view2131231090 = null;
        view2131231126.setOnClickListener(null);
        view2131231126 = null;
        view2131230822.setOnClickListener(null);
        view2131230822 = null;
    }
}
