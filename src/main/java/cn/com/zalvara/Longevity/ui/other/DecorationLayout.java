/*
 * Overlay for an image viewer: a back label at top-left asks the attached ImageWatcherHelper to
 * handle back, and a centred counter is updated from ViewPager page selection. attachImageWatcher
 * must be called before the back label does anything.
 */
package cn.com.zalvara.Longevity.ui.other;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.ielse.imagewatcher.ImageWatcherHelper;

/**
 * 图片查看器上层: shows which picture is open ("第N张") and a "返回" button that closes the viewer.
 */
public class DecorationLayout extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ImageWatcherHelper iwHelper;
    private final TextView tvIndex;

    public DecorationLayout(Context context) {
        super(context);
        // 12 dp converted to pixels for the current screen density, e.g. 12 × 2.0 = 24 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        TextView tvBack = new TextView(context);
        tvBack.setText("返回");
        tvBack.setTextColor(Color.WHITE);
        tvBack.setPadding(pad, pad, pad, pad);
        tvBack.setOnClickListener(v -> {
            if (iwHelper != null) {
                iwHelper.handleBackPressed();
            }
        });
        addView(tvBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        tvIndex = new TextView(context);
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setPadding(pad, pad, pad, pad);
        addView(tvIndex, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void attachImageWatcher(ImageWatcherHelper iwHelper) {
        this.iwHelper = iwHelper;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages are zero-based, so position 0 shows 第1张; the label stays empty until the first
        // selection callback.
        tvIndex.setText("第" + (position + 1) + "张");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
