/*
 * Stand-in for SmartRefreshLayout's BallPulseFooter (com.scwang.smartrefresh.layout.footer): a
 * small working replacement written from the app's calls. Three balls shown under the content while
 * more is loaded; during the pull they grow in place (SpinnerStyle.Scale) or slide in (Translate).
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BallPulseFooter extends View implements RefreshFooter {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public BallPulseFooter(Context context) {
        super(context);
        paint.setColor(0xFF2661D3);
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        this.spinnerStyle = style;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
            invalidate();
        }
    }

    @Override
    public void onPulling(float progress) {
        progress = Math.min(1f, progress);
        if (spinnerStyle == SpinnerStyle.Scale) {
            setScaleX(progress);
            setScaleY(progress);
            setTranslationY(0);
        } else {
            setScaleX(1);
            setScaleY(1);
            setTranslationY((1 - progress) * getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() * .1f;
        float cy = getHeight() / 2f;
        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle(getWidth() / 2f + i * r * 3, cy, r, paint);
        }
    }
}
