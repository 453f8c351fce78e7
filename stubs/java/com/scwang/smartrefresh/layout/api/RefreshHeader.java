/*
 * Stand-in for SmartRefreshLayout's RefreshHeader (com.scwang.smartrefresh): a small working
 * replacement written from the app's calls. The view shown above the content on refresh.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
