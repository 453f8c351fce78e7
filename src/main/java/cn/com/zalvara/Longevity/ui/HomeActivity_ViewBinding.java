/*
 * Looks up HomeActivity's five tab layouts and the cart count label in a view tree and stores them
 * in the activity's fields. It routes a click on any of the five tabs to the activity's
 * onViewClicked(View) through a debouncing listener. Each lookup is required, so the constructor
 * must run after the layout is in place, or it throws. unbind() reverses the work: it nulls the
 * fields, detaches each tab listener and can run only once.
 */
package cn.com.zalvara.Longevity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;

/**
 * Binds HomeActivity's five tabs and the cart badge. A tab click calls onViewClicked(View).
 */
public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    /**
     * Holds the five tabs so that unbind can detach the same listeners in one loop; it is null
     * once unbind has run.
     */
    private View[] tabViews;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Binding against the window's decor view searches the activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        target.tabMain = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'tabMain' and method 'onViewClicked'", LinearLayout.class);
        target.tabShop = Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'tabShop' and method 'onViewClicked'", LinearLayout.class);
        target.tabDietitian = Utils.findRequiredViewAsType(source, R.id.tab_dietitian, "field 'tabDietitian' and method 'onViewClicked'", LinearLayout.class);
        target.tabCart = Utils.findRequiredViewAsType(source, R.id.tab_cart, "field 'tabCart' and method 'onViewClicked'", LinearLayout.class);
        target.tabMe = Utils.findRequiredViewAsType(source, R.id.tab_me, "field 'tabMe' and method 'onViewClicked'", LinearLayout.class);
        target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvCartNum'", TextView.class);
        tabViews = new View[]{target.tabMain, target.tabShop, target.tabDietitian, target.tabCart, target.tabMe};
        for (View view : tabViews) {
            // The debouncing listener suppresses rapid repeat clicks, so one tap cannot trigger
            // onViewClicked twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The clicked view is passed on, so onViewClicked can tell the tabs apart by
                    // id.
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // this.target serves as the bound flag: null means the bindings are already gone, so a
        // second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabMain = null;
        target.tabShop = null;
        target.tabDietitian = null;
        target.tabCart = null;
        target.tabMe = null;
        target.tvCartNum = null;

        // Clearing the listeners releases each anonymous listener's hold on the activity.
        for (View view : tabViews) {
            view.setOnClickListener(null);
        }
        tabViews = null;
    }
}
