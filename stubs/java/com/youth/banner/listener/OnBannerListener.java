/*
 * Stand-in for Banner's OnBannerListener (com.youth.banner): a small working replacement written
 * from the app's calls.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: index into the banner's image list. */
    void OnBannerClick(int position);
}
