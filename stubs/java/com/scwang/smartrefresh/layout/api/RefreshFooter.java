/*
 * Stand-in for SmartRefreshLayout's RefreshFooter (com.scwang.smartrefresh): a small working
 * replacement written from the app's calls. The view shown below the content on load-more.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
