/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh): a small
 * working replacement written from the app's calls. What the refresh and load-more listeners get.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    /** The layout itself, as a view. */
    ViewGroup getLayout();

    /** Ends the refresh spinner (any thread). */
    RefreshLayout finishRefresh();

    /** Ends the load-more spinner (any thread). */
    RefreshLayout finishLoadMore();
}
