/*
 * Holds a static Context that ImageUitl reads while its static fields initialize.
 */
package com.hyphenate.easeui;

import android.content.Context;

public class ImageUtilContext {
    static public Context mContext;
}
