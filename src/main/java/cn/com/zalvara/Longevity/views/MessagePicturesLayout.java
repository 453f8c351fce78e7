/*
 * Lays out comment pictures as a square grid from a fixed pool of image views made once in the
 * constructor. set decides which views show and records them in visiblePictures by position.
 * onMeasure and onLayout walk only that array, so hidden views are never sized or placed. The
 * width fills the given space and the height follows the number of rows.
 */
package cn.com.zalvara.Longevity.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论图片: up to nine thumbnails in rows of three. A tap on one hands it, all the shown ones (by
 * index) and the full-size pictures to the Callback, which opens the viewer.
 */
public class MessagePicturesLayout extends ViewGroup {

    public interface Callback {
        void onThumbPictureClick(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList);
    }

    /**
     * MAX bounds both the pool and the pictures shown; COLUMNS sets the grid width.
     */
    private static final int MAX = 9, COLUMNS = 3;
    private final List<ImageView> pictures = new ArrayList<>();
    /**
     * Maps position to view for the shown pictures only; the callback receives this same array,
     * which the next set clears and refills.
     */
    private final SparseArray<ImageView> visiblePictures = new SparseArray<>();
    private final int space;
    private List<Uri> dataList = new ArrayList<>();
    private Callback callback;

    public MessagePicturesLayout(Context context) {
        this(context, null);
    }

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp gap between cells and between rows, truncated to pixels.
        space = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < MAX; i++) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The listener reads callback and dataList at tap time, so later setCallback and set
            // calls take effect without rebuilding the views.
            iv.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onThumbPictureClick((ImageView) v, visiblePictures, dataList);
                }
            });
            pictures.add(iv);
            addView(iv);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void set(List<Uri> thumbList, List<Uri> dataList) {
        // Stored as given and passed unchanged to the callback.
        this.dataList = dataList;
        visiblePictures.clear();
        setVisibility(VISIBLE);
        for (int i = 0; i < MAX; i++) {
            ImageView iv = pictures.get(i);
            // Only the first nine thumbnails show; any more are ignored.
            if (i < thumbList.size()) {
                iv.setVisibility(VISIBLE);
                visiblePictures.put(i, iv);
                Glide.with(getContext()).load(thumbList.get(i)).into(iv);
            } else {
                iv.setVisibility(GONE);
            }
        }
        // The row count may have changed, so the height must be measured again.
        requestLayout();
    }

    private int cell(int width) {
        // A width of 1080 with a 12 px gap gives (1080 − 24) / 3 = 352; the remainder of the
        // division stays empty at the right.
        return (width - space * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cell(width);
        // Rounds up: four pictures need (4 + 2) / 3 = 2 rows.
        int rows = (visiblePictures.size() + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < visiblePictures.size(); i++) {
            visiblePictures.valueAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // No gap under the last row: two rows of 352 with a 12 px gap make 716, and no pictures
        // make a height of 0.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * space);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cell(r - l);
        for (int i = 0; i < visiblePictures.size(); i++) {
            // Keys run from 0 to n−1, so valueAt(i) is the i-th picture: i = 4 sits in column 1,
            // row 1, at left = top = 364.
            int left = (i % COLUMNS) * (cell + space), top = (i / COLUMNS) * (cell + space);
            visiblePictures.valueAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
