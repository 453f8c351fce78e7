/*
 * Stand-in for Tencent MTA's StatService: a plain replacement written from the app's calls.
 * Page-visit statistics are not collected here, so both calls do nothing.
 */
package com.tencent.stat;

import android.content.Context;

public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
