/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (a video device): a plain replacement written from
 * the app's calls. This stand-in never opens a full-screen player window.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {

    /**
     * Leaves the full-screen player if one is shown; true when the back press was used for that.
     * There is never one here, so the answer is always false.
     */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
