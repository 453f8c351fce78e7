/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (a device service): a plain replacement written
 * from the app's calls. It follows no sensor, so there is no rotation to undo or listener to free.
 */
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {

    public void backToProtVideo() {
    }

    public void releaseListener() {
    }
}
