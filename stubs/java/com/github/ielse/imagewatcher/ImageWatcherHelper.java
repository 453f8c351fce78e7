/*
 * Stand-in for ImageWatcher's ImageWatcherHelper: a small working replacement written from the
 * app's calls. It keeps the options and shows the ImageWatcher over the activity's content.
 */
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher imageWatcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        imageWatcher = new ImageWatcher(activity);
        imageWatcher.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /**
     * The status bar height, which the library's opening animation starts below. The watcher here
     * opens without that animation, inside the activity's content, so it needs no offset.
     */
    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        return this;
    }

    /** shown on a page whose picture fails to load */
    public ImageWatcherHelper setErrorImageRes(int errorImageRes) {
        imageWatcher.errorImageRes = errorImageRes;
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        imageWatcher.onPictureLongPressListener = listener;
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        imageWatcher.onStateChangedListener = listener;
        return this;
    }

    /** a view laid over the pictures while they are shown */
    public ImageWatcherHelper setOtherView(View otherView) {
        imageWatcher.otherView = otherView;
        return this;
    }

    public ImageWatcherHelper addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        imageWatcher.pageChangeListeners.add(listener);
        imageWatcher.pager.addOnPageChangeListener(listener);
        return this;
    }

    public ImageWatcherHelper setLoadingUIProvider(ImageWatcher.LoadingUIProvider provider) {
        imageWatcher.loadingUIProvider = provider;
        return this;
    }

    /**
     * Shows urlList full screen, at the picture of the tapped thumbnail; imageGroupList maps
     * indexes of urlList to their thumbnails.
     */
    public void show(ImageView clicked, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        imageWatcher.show(content, clicked, imageGroupList, urlList);
    }

    /**
     * Closes the watcher if it is open; true when it was (the back press is used up).
     */
    public boolean handleBackPressed() {
        if (imageWatcher.isOpen()) {
            imageWatcher.close();
            return true;
        }
        return false;
    }
}
