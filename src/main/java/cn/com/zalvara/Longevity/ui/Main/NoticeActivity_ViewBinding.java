/*
 * Wires NoticeActivity's back button, title, list and progress layout into its fields under the
 * given root, and unbind undoes it. The notice list comes from the view id rv_news into the field
 * rvNews, the same id and field names the news screen's binding uses. The one-argument constructor
 * roots the lookups at the window's decor view, so setContentView must have run first. Calling
 * unbind a second time throws.
 */
package cn.com.zalvara.Longevity.ui.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;

import com.vlonjatg.progressactivity.ProgressLinearLayout;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Binds NoticeActivity's title bar, list and progress layout. Only the back button gets a
 * click listener. (Written by hand: the project runs no annotation processor.)
 */
public class NoticeActivity_ViewBinding implements Unbinder {
    private NoticeActivity target;

    private View view2131230853;

    @UiThread
    public NoticeActivity_ViewBinding(NoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
        target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
        view2131230853 = view;
        // Clicks are debounced: after one, the rest are ignored until the main looper runs its
        // re-enable, so onViewClicked fires once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btnTopLeft = null;
        target.tvTitle = null;
        target.rvNews = null;
        target.progress = null;

        // Goes through the kept view because the activity's btnTopLeft field was already nulled
        // above.
        view2131230853.setOnClickListener(null);
        view2131230853 = null;
    }
}
