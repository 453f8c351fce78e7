/*
 * Stand-in for ImageWatcher: a small working replacement written from the app's calls.
 * A full-screen black layer with a ViewPager of the pictures, each fetched through the app's
 * Loader (with the app's LoadingUIProvider shown while it loads). It opens at the tapped picture
 * without an opening animation; a tap on the picture or back (ImageWatcherHelper.handleBackPressed)
 * closes it. It is built and shown by ImageWatcherHelper.
 */
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageWatcher extends FrameLayout {
    /** actionTag of the state callbacks: the watcher has opened */
    public static final int STATE_ENTER_DISPLAYING = 3;
    /** actionTag of the state callbacks: the watcher has closed */
    public static final int STATE_EXIT_HIDING = 4;

    /** Fetches the picture at uri and reports through the callback. */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    /** The view shown on a page while its picture loads. */
    public interface LoadingUIProvider {
        View initialView(Context context);

        void start(View loadView);

        void stop(View loadView);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }

    final ViewPager pager;
    final List<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    Loader loader;
    int errorImageRes;
    LoadingUIProvider loadingUIProvider;
    OnPictureLongPressListener onPictureLongPressListener;
    OnStateChangedListener onStateChangedListener;
    /** shown above the pictures while the watcher is open (e.g. a page indicator) */
    View otherView;

    private SparseArray<ImageView> imageGroupList;
    private List<Uri> urlList;

    ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    boolean isOpen() {
        return getParent() != null;
    }

    /**
     * Each call sends onStateChangeUpdate once, with 1f. The library animates from the tapped
     * thumbnail and sends that callback on every frame with the animated value.
     */
    void show(ViewGroup container, ImageView clicked, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        this.imageGroupList = imageGroupList;
        this.urlList = urlList;
        int index = imageGroupList.indexOfValue(clicked);
        int position = index >= 0 ? imageGroupList.keyAt(index) : 0;
        if (!isOpen()) {
            container.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (otherView != null) {
                container.addView(otherView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        // a new adapter starts at page 0: the pager tells its listeners of any other page itself
        pager.setAdapter(new Adapter());
        pager.setCurrentItem(position, false);
        if (position == 0) {
            for (ViewPager.OnPageChangeListener listener : pageChangeListeners) {
                listener.onPageSelected(0);
            }
        }
        notifyState(clicked, position, 1f, STATE_ENTER_DISPLAYING);
    }

    /**
     * Removes the layer at once and reports a single update with 0f. The library first animates
     * the picture back toward its thumbnail, reporting each frame.
     */
    void close() {
        if (!isOpen()) {
            return;
        }
        int position = pager.getCurrentItem();
        ((ViewGroup) getParent()).removeView(this);
        if (otherView != null && otherView.getParent() != null) {
            ((ViewGroup) otherView.getParent()).removeView(otherView);
        }
        notifyState(imageGroupList.get(position), position, 0f, STATE_EXIT_HIDING);
    }

    private void notifyState(ImageView thumb, int position, float animatedValue, int actionTag) {
        if (onStateChangedListener != null) {
            Uri uri = position < urlList.size() ? urlList.get(position) : null;
            onStateChangedListener.onStateChangeUpdate(this, thumb, position, uri, animatedValue, actionTag);
            onStateChangedListener.onStateChanged(this, position, uri, actionTag);
        }
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final Context context = container.getContext();
            final Uri uri = urlList.get(position);
            FrameLayout page = new FrameLayout(context);
            // This is a plain ImageView, without the pinch or double-tap zoom and the
            // drag-to-close that the library's pictures offer.
            final ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> close());
            imageView.setOnLongClickListener(v -> {
                if (onPictureLongPressListener != null) {
                    onPictureLongPressListener.onPictureLongPress(imageView, uri, position);
                }
                return true;
            });
            page.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final View loadingView = loadingUIProvider != null ? loadingUIProvider.initialView(context) : null;
            if (loadingView != null) {
                loadingView.setVisibility(GONE);
                page.addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            container.addView(page);
            loader.load(context, uri, new LoadCallback() {
                @Override
                public void onResourceReady(Drawable resource) {
                    stopLoading();
                    imageView.setImageDrawable(resource);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    imageView.setImageDrawable(placeholder);
                    if (loadingView != null) {
                        loadingView.setVisibility(VISIBLE);
                        loadingUIProvider.start(loadingView);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    stopLoading();
                    if (errorDrawable != null) {
                        imageView.setImageDrawable(errorDrawable);
                    } else if (errorImageRes != 0) {
                        imageView.setImageResource(errorImageRes);
                    }
                }

                private void stopLoading() {
                    if (loadingView != null) {
                        loadingUIProvider.stop(loadingView);
                        loadingView.setVisibility(GONE);
                    }
                }
            });
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
