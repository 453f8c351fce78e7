/*
 * Finds and casts six views into the activity and puts debounced listeners on the back and
 * exchange buttons. Those two views are kept so unbind can detach them. unbind also nulls the six
 * fields and may run only once.
 */
package cn.com.zalvara.Longevity.ui.other;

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
 * Binds IntegralGoodsInfoActivity's views; the back and exchange buttons go to onViewClicked.
 * (Written by hand: the project runs no annotation processor.)
 */
public class IntegralGoodsInfoActivity_ViewBinding implements Unbinder {
    private IntegralGoodsInfoActivity target;

    /**
     * The back button's view, kept only for unbind.
     */
    private View view2131230851;
    /**
     * The exchange button's view, likewise kept only for unbind.
     */
    private View view2131230822;

    @UiThread
    public IntegralGoodsInfoActivity_ViewBinding(IntegralGoodsInfoActivity target) {
        // Searches the window's decor view, so setContentView must come first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralGoodsInfoActivity_ViewBinding(final IntegralGoodsInfoActivity target, View source) {
        this.target = target;

        View view;
        // Throws if btn_top_left is absent or not a FancyButton, with this description in the
        // message.
        view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
        target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
        view2131230851 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that are only displayed get no listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", FancyButton.class);
        view2131230822 = view;
        // The debounced listener ignores further clicks until the main thread runs its re-enable
        // post, so a double tap on exchange reaches onViewClicked once.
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
        IntegralGoodsInfoActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnTopLeft = null;
        target.tvTitle = null;
        target.ivImg = null;
        target.tvName = null;
        target.tvPrice = null;
        target.btnCommit = null;

        // Detaching the listeners removes the views' references to the activity through the
        // anonymous listeners.
        view2131230851.setOnClickListener(null);
        view2131230851 = null;
        view2131230822.setOnClickListener(null);
        view2131230822 = null;
    }
}
