/*
 * Gives the image viewer its loading indicator: initialView builds one spinner, hidden at first,
 * and start and stop only switch that view's visibility.
 */
package cn.com.zalvara.Longevity.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.github.ielse.imagewatcher.ImageWatcher;

/**
 * 图片查看器的加载中提示: a centred spinner, shown while a picture loads.
 */
public class CustomLoadingUIProvider2 implements ImageWatcher.LoadingUIProvider {

    @Override
    public View initialView(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        // 40 dp in pixels, truncated: at density 2.75 it is 110 px.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        progressBar.setVisibility(View.GONE);
        return progressBar;
    }

    @Override
    public void start(View loadView) {
        loadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stop(View loadView) {
        loadView.setVisibility(View.GONE);
    }
}
