/*
 * Stand-in for XPopup's XPopupUtils (com.lxj.xpopup.util): a small working replacement written from
 * the app's calls.
 */
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {

    /** Window height in pixels. */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Window width in pixels. */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
