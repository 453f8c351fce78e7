/*
 * Connects an LvActivity to its layout. The constructor fills its seven view fields in one pass,
 * failing at once if an id is missing or has another class, and hooks the back button to the
 * no-argument onViewClicked. unbind reverses this a single time, clearing the fields and the
 * button's listener.
 */
package cn.com.zalvara.Longevity.ui.me;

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

/**
 * Binds LvActivity's views; only the back button gets a click listener. (Written by hand: the
 * project runs no annotation processor.)
 */
public class LvActivity_ViewBinding implements Unbinder {
    private LvActivity target;

    /**
     * Holds the back button's view so unbind can detach its listener after target.btnTopLeft has
     * been nulled.
     */
    private View view2131230851;

    @UiThread
    public LvActivity_ViewBinding(LvActivity target) {
        // Uses the window's decor view as the search root, which covers the whole activity
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LvActivity_ViewBinding(final LvActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, so a failed lookup reports which
        // binding broke.
        view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
        target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
        view2131230851 = view;
        // Debounced, so rapid repeat taps reach onViewClicked, and through it finish, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LvActivity target = this.target;
        // Guards against a second call: the first one nulls target, so a repeat throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.btnTopLeft = null;
        target.tvTitle = null;
        target.ivHead = null;
        target.tvShop = null;
        target.tvLevel = null;
        target.tvTime = null;
        target.tvDes = null;

        // Removing the listener drops the reference to the activity that it captured.
        view2131230851.setOnClickListener(null);
        view2131230851 = null;
    }
}
