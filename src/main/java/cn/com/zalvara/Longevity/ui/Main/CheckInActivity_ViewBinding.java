/*
 * Connects CheckInActivity's annotated fields to views in its layout and routes clicks on five
 * buttons to the activity's onViewClicked, and unbind undoes both. The one-argument constructor
 * searches from the window's decor view, so the activity must already have set its content view.
 * Each lookup is required, and the description strings name the field and method in the error
 * raised when an id is absent. Binding runs once per constructor call, and unbind may run only
 * once afterwards.
 */
package cn.com.zalvara.Longevity.ui.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.Longevity.R;

import com.necer.calendar.MonthCalendar;

import mehdi.sakout.fancybuttons.FancyButton;

public class CheckInActivity_ViewBinding implements Unbinder {
    private CheckInActivity target;

    /**
     * The button views are kept here so unbind can remove their listeners after the activity's
     * fields have been cleared.
     */
    private View btnLeftView;
    private View btnRightView;
    private View btnTopLeftView;
    private View btnTopRightView;
    private View btnCheckinView;

    @UiThread
    public CheckInActivity_ViewBinding(CheckInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckInActivity_ViewBinding(CheckInActivity target, View source) {
        this.target = target;

        target.monthCalendar = Utils.findRequiredViewAsType(source, R.id.monthCalendar, "field 'monthCalendar'", MonthCalendar.class);
        // One lookup serves both the btnLeft field and its click listener, so the view is fetched
        // once and then cast to Button.
        View view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
        btnLeftView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
        target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
        btnTopLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_top_right, "field 'btnTopRight' and method 'onViewClicked'");
        target.btnTopRight = Utils.castView(view, R.id.btn_top_right, "field 'btnTopRight'", FancyButton.class);
        btnTopRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_checkin, "field 'btnCheckin' and method 'onViewClicked'");
        target.btnCheckin = Utils.castView(view, R.id.btn_checkin, "field 'btnCheckin'", Button.class);
        btnCheckinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        target.tvIntegralOne = Utils.findRequiredViewAsType(source, R.id.tv_integral_one, "field 'tvIntegralOne'", TextView.class);
    }

    /**
     * Clears the activity's view fields first, then detaches every click listener so no button
     * still points at the activity.
     */
    @CallSuper
    @Override
    public void unbind() {
        CheckInActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.monthCalendar = null;
        target.btnLeft = null;
        target.tvDate = null;
        target.btnRight = null;
        target.tvTitle = null;
        target.btnTopLeft = null;
        target.btnTopRight = null;
        target.btnCheckin = null;
        target.tvIntegral = null;
        target.tvIntegralOne = null;

        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
        btnTopLeftView.setOnClickListener(null);
        btnTopLeftView = null;
        btnTopRightView.setOnClickListener(null);
        btnTopRightView = null;
        btnCheckinView.setOnClickListener(null);
        btnCheckinView = null;
    }
}
