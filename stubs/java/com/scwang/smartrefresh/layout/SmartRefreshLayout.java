/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): a small working replacement
 * written from the app's calls. Hosts its content child. Pulling down when the content is at its top
 * starts a refresh (header shown, OnRefreshListener called); pulling up when the content is at its
 * end starts a load-more (footer shown, OnLoadMoreListener called). finishRefresh/finishLoadMore end
 * them and may be called from any thread. autoRefresh() starts a refresh on the next main-loop turn.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A vertical pull past the touch slop takes over the gesture only when the matching listener is
 * set and the first child that is neither header nor footer (the content) cannot scroll further
 * that way. The header or footer then shows progress as pull distance over the 70dp trigger, and
 * releasing at or past that distance starts the refresh or load-more. Refreshing and loading shut
 * each other out and block new drags. finishRefresh and finishLoadMore post their reset to the
 * main thread, so the flags clear on a later loop turn. Header and footer sit as fixed 60dp
 * children over the content. The content does not follow the finger; when header translation is
 * on, it moves down only once a refresh starts. This is unlike the library, where the content is
 * dragged with the pull and springs back.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int DRAG_NONE = 0, DRAG_DOWN = 1, DRAG_UP = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int triggerDistance;
    private final int spinnerHeight;

    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private int[] primaryColors;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableLoadMore = true;
    private boolean disableContentWhenRefresh;
    private boolean disableContentWhenLoading;
    private boolean enableHeaderTranslationContent = true;

    private boolean refreshing;
    private boolean loading;
    private int drag = DRAG_NONE;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (70 * density);
        spinnerHeight = (int) (60 * density);
    }

    // ---- set-up ----

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) removeView(refreshHeader.getView());
        refreshHeader = header;
        addSpinner(header, Gravity.TOP);
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (refreshFooter != null) removeView(refreshFooter.getView());
        refreshFooter = footer;
        addSpinner(footer, Gravity.BOTTOM);
        return this;
    }

    private void addSpinner(RefreshInternal spinner, int gravity) {
        View view = spinner.getView();
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, spinnerHeight, gravity));
        if (primaryColors != null) spinner.setPrimaryColors(primaryColors);
    }

    public RefreshHeader getRefreshHeader() {
        return refreshHeader;
    }

    /** Theme colours by resource id: [0] primary, [1] accent. */
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        primaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        if (refreshHeader != null) refreshHeader.setPrimaryColors(primaryColors);
        if (refreshFooter != null) refreshFooter.setPrimaryColors(primaryColors);
        return this;
    }

    /** While refreshing, touches do not reach the content. */
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
        return this;
    }

    /** While loading more, touches do not reach the content. */
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
        return this;
    }

    /** Whether the content moves down under the header while refreshing. */
    public RefreshLayout setEnableHeaderTranslationContent(boolean enable) {
        enableHeaderTranslationContent = enable;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    // ---- states ----

    /** Starts a refresh as if the user had pulled, on the next main-loop turn. */
    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        mainHandler.post(this::startRefresh);
        return true;
    }

    private void startRefresh() {
        if (refreshing || loading) return;
        refreshing = true;
        showSpinner(refreshHeader, 1f);
        if (enableHeaderTranslationContent && refreshHeader != null) {
            View content = getContent();
            if (content != null) content.setTranslationY(spinnerHeight);
        }
        if (onRefreshListener != null) onRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (refreshing || loading) return;
        loading = true;
        showSpinner(refreshFooter, 1f);
        if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore(this);
    }

    @Override
    public RefreshLayout finishRefresh() {
        mainHandler.post(() -> {
            refreshing = false;
            hideSpinner(refreshHeader);
            View content = getContent();
            if (content != null) content.setTranslationY(0);
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mainHandler.post(() -> {
            loading = false;
            hideSpinner(refreshFooter);
        });
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private void showSpinner(RefreshInternal spinner, float progress) {
        if (spinner == null) return;
        spinner.getView().setVisibility(VISIBLE);
        spinner.getView().bringToFront();
        spinner.onPulling(progress);
    }

    private void hideSpinner(RefreshInternal spinner) {
        if (spinner == null) return;
        spinner.onPulling(0f);
        spinner.getView().setVisibility(GONE);
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((refreshHeader == null || child != refreshHeader.getView())
                    && (refreshFooter == null || child != refreshFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    // ---- touch ----

    private boolean contentBlocked() {
        return (refreshing && disableContentWhenRefresh) || (loading && disableContentWhenLoading);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentBlocked()) return true;
        if (refreshing || loading) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = getContent();
                if (dy > touchSlop && onRefreshListener != null
                        && (content == null || !content.canScrollVertically(-1))) {
                    drag = DRAG_DOWN;
                } else if (dy < -touchSlop && enableLoadMore && onLoadMoreListener != null
                        && (content == null || !content.canScrollVertically(1))) {
                    drag = DRAG_UP;
                }
                return drag != DRAG_NONE;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentBlocked()) return true;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (drag == DRAG_NONE && !refreshing && !loading) {
                    if (dy > touchSlop && onRefreshListener != null) drag = DRAG_DOWN;
                    else if (dy < -touchSlop && enableLoadMore && onLoadMoreListener != null) drag = DRAG_UP;
                }
                if (drag == DRAG_DOWN) showSpinner(refreshHeader, Math.max(0f, dy) / triggerDistance);
                if (drag == DRAG_UP) showSpinner(refreshFooter, Math.max(0f, -dy) / triggerDistance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float distance = ev.getY() - downY;
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (drag == DRAG_DOWN) {
                    if (release && distance >= triggerDistance) startRefresh();
                    else hideSpinner(refreshHeader);
                } else if (drag == DRAG_UP) {
                    if (release && -distance >= triggerDistance) startLoadMore();
                    else hideSpinner(refreshFooter);
                }
                drag = DRAG_NONE;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
