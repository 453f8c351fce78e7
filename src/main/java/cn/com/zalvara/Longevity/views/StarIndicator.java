/*
 * Draws a row of five stars, with the first choseNumber filled gold and the rest grey, and lets an
 * enabled view pick the number by a tap. The value starts at 5 and is clamped to 0..5 on every
 * set, taps included. Each star gets an equal-width slot, and onDraw rebuilds one reused Path for
 * each star.
 */
package cn.com.zalvara.Longevity.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级: five stars, the first getChoseNumber() of them filled. While enabled a tap on a star
 * chooses it (the comment form); a disabled one only shows the number (comment lists).
 */
public class StarIndicator extends View {

    private static final int COUNT = 5;
    private int choseNumber = COUNT;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public StarIndicator(Context context) {
        this(context, null);
    }

    public StarIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getChoseNumber() {
        return choseNumber;
    }

    public void setChoseNumber(int choseNumber) {
        // Clamps to 0..5: 7 becomes 5 and -1 becomes 0.
        this.choseNumber = Math.max(0, Math.min(COUNT, choseNumber));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false so the touch is not consumed; a zero width is turned away
        // before anything is divided by it.
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        // Only the release picks a star, but true is returned for every event so the gesture keeps
        // coming through to ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // On a 500px-wide view a tap at x = 230 gives 230 * 5 / 500 = 2.3, truncated to 2, so
            // three stars are chosen; a release past the right edge is clamped to 5.
            setChoseNumber((int) (event.getX() * COUNT / getWidth()) + 1);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        // The default is an 18dp square per star, laid side by side: 90dp by 18dp.
        setMeasuredDimension(resolveSize(size * COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) COUNT;
        // The outer radius is 90% of half the smaller of slot width and height.
        float r = Math.min(cell, getHeight()) / 2f * 0.9f;
        for (int i = 0; i < COUNT; i++) {
            star.reset();
            float cx = cell * i + cell / 2, cy = getHeight() / 2f;
            // Ten points at 36° steps, starting straight up, alternate between the outer radius
            // and 40% of it, which makes a five-pointed star.
            for (int k = 0; k < 10; k++) {
                double a = Math.PI / 5 * k - Math.PI / 2;
                float rr = k % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
                if (k == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            paint.setColor(i < choseNumber ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
            canvas.drawPath(star, paint);
        }
    }
}
