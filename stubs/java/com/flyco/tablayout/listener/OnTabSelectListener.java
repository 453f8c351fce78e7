/*
 * Stand-in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout): a small working
 * replacement written from the app's calls.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tab other than the current one was tapped. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
