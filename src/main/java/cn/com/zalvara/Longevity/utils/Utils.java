/*
 * Reads the status bar height from the platform's resources.
 */
package cn.com.zalvara.Longevity.utils;

import android.content.Context;

public class Utils {

    /**
     * 状态栏高度(px)
     */
    public static int calcStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 when the platform defines no such dimension, otherwise the size in pixels for
        // the current display.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
