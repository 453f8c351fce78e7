/*
 * Lays out picture thumbnails in a three-column grid of square cells with a 4dp gap, loads each
 * thumbnail from its URI and reports taps to a callback. set replaces every child and builds one
 * index-to-view map that all click listeners share, so the callback gets every thumbnail of the
 * current set along with the full picture list. onMeasure sizes the cells from the given width,
 * and onLayout places the children by their measured size, so layout relies on measure having run
 * first.
 */
package cn.com.zalvara.Longevity.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.zalvara.Longevity.utils.ImageUitl;

import java.util.List;

/**
 * 门店图片: the thumbnails of a store's pictures, three square cells a row; a tap hands the tapped
 * thumbnail, all thumbnails by index and the full pictures to the callback (ImageWatcher).
 */
public class ShopPicturesLayout extends ViewGroup {
    private static final int COLUMNS = 3;
    private final int space;
    private Callback callback;

    public ShopPicturesLayout(Context context) {
        this(context, null);
    }

    public ShopPicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gap between cells in pixels: 4dp, which is 12px at density 3.
        space = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * thumbList and dataList are taken as matching by index; the layout hides itself when
     * thumbList is empty and shows itself otherwise.
     */
    public void set(List<Uri> thumbList, List<Uri> dataList) {
        removeAllViews();
        SparseArray<ImageView> thumbs = new SparseArray<>();
        for (int i = 0; i < thumbList.size(); i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbs.put(i, iv);
            iv.setOnClickListener(v -> {
                // The callback is read at tap time, so one set after set still takes effect; with
                // no callback a tap does nothing.
                if (callback != null) {
                    callback.onThumbPictureClick((ImageView) v, thumbs, dataList);
                }
            });
            addView(iv);
            ImageUitl.getImageLoader().displayImage(thumbList.get(i).toString(), iv, ImageUitl.optionPublic);
        }
        setVisibility(thumbList.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 1080, no padding and a 12px gap give cells of (1080 - 24) / 3 = 352.
        int cell = (width - getPaddingLeft() - getPaddingRight() - space * (COLUMNS - 1)) / COLUMNS;
        // Rounds up: 4 children need (4 + 2) / 3 = 2 rows, and 0 children need 0 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Two rows give 2 * 352 + 12 = 716 plus vertical padding; with no children the height is
        // only the padding.
        setMeasuredDimension(width, getPaddingTop() + getPaddingBottom() + rows * cell + Math.max(0, rows - 1) * space);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child was measured to the same exact square, so its measured width is the cell
            // size from onMeasure.
            int cell = child.getMeasuredWidth();
            // Child 4 sits in column 1 of row 1: left = paddingLeft + cell + space, and top =
            // paddingTop + cell + space.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + space);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + space);
            child.layout(left, top, left + cell, top + cell);
        }
    }

    public interface Callback {
        void onThumbPictureClick(ImageView i, SparseArray<ImageView> thumbViewsByIndex, List<Uri> datas);
    }
}
