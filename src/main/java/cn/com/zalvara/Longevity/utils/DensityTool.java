/*
 * Converts between density-independent pixels and physical pixels using the display density, and
 * reads the screen's density in dpi.
 */
package cn.com.zalvara.Longevity.utils;

import android.content.Context;
import android.content.res.Resources;

public class DensityTool {

    /**
     * 根据手机的分辨率把像素转成dp
     */
    public static float px2dp(Resources resources, float pxValue) {
        final float scale = resources.getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value: 50 px at density 3.0 gives
        // 16.67 + 0.5 = 17.17, which becomes 17.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp转成px(像素)
     */
    public static float dp2px(Resources resources, float dipValue) {
        float scale = resources.getDisplayMetrics().density;
        // Uses the same rounding but returns a float: 10 dp at density 2.75 gives 27.5 + 0.5, so
        // 28.0.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int getDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
