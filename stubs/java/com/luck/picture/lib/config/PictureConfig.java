/*
 * Stand-in for PictureSelector's PictureConfig: a small working replacement written from the app's
 * calls.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** selectionMode: one picture, returned as soon as it is tapped */
    public static final int SINGLE = 1;
    /** selectionMode: several pictures, returned by the "完成" button */
    public static final int MULTIPLE = 2;
    /** the usual request code of forResult */
    public static final int CHOOSE_REQUEST = 188;
    /** result Intent extra: ArrayList<LocalMedia> */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
