/*
 * Stand-in for SmartRefreshHeader's MaterialHeader (com.scwang.smartrefresh.header): a small working
 * replacement written from the app's calls. A round disc with an arc that grows as the user pulls,
 * optionally over a wave of the primary colour.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Draws a light disc whose arc grows to 300 degrees with the onPulling progress, over an optional
 * wave; it never spins on its own, unlike the library header, which animates while refreshing.
 */
public class MaterialHeader extends View implements RefreshHeader {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wave = new Path();
    private final RectF oval = new RectF();
    private boolean showBezierWave;
    private int primaryColor = 0xFF2661D3;
    private float progress;

    public MaterialHeader(Context context) {
        super(context);
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        this.showBezierWave = show;
        invalidate();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            primaryColor = colors[0];
            invalidate();
        }
    }

    @Override
    public void onPulling(float progress) {
        this.progress = Math.min(1f, progress);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (showBezierWave) {
            wave.reset();
            wave.moveTo(0, 0);
            wave.lineTo(w, 0);
            wave.lineTo(w, h * .5f * progress);
            wave.quadTo(w / 2f, h * 1.5f * progress, 0, h * .5f * progress);
            wave.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(primaryColor);
            canvas.drawPath(wave, paint);
        }
        float r = Math.min(w, h) * .3f;
        float cx = w / 2f, cy = h / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFAFAFA);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r * .2f);
        paint.setColor(primaryColor);
        oval.set(cx - r * .6f, cy - r * .6f, cx + r * .6f, cy + r * .6f);
        canvas.drawArc(oval, -90, 300 * progress, false, paint);
    }
}
