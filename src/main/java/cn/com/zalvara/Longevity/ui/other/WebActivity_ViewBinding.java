/*
 * Finds the back button, title and web view under a root view and stores them in the activity's
 * fields; only the back button gets a listener. unbind clears the fields and removes that
 * listener, and may run once.
 */
package cn.com.zalvara.Longevity.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Binds WebActivity's back button, title and page. A back click calls onViewClicked.
 */
public class WebActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private WebActivity target;

    /**
     * Kept so unbind can remove the listener.
     */
    private View btnTopLeftView;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target) {
        // Searches the whole window, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
        target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
        btnTopLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no view, so the clicked view is dropped.
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnTopLeft = null;
        target.tvTitle = null;
        target.webView = null;

        // Removing the listener drops the back button's reference to the activity.
        btnTopLeftView.setOnClickListener(null);
        btnTopLeftView = null;
    }
}
