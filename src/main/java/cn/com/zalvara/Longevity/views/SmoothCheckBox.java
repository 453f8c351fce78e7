/*
 * Draws a round check box: a grey ring when off, and a filled blue disc with a white tick when on.
 * A tap goes through setChecked, which stores the state, redraws and then notifies the listener.
 * setCheckedNoListener only stores the state and redraws, for code that sets it without a
 * callback. The default size is 22dp a side unless the parent's spec says otherwise.
 */
package cn.com.zalvara.Longevity.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形勾选框: a ring when unchecked, a filled blue circle with a white tick when checked. A tap
 * toggles it and tells the listener; setCheckedNoListener changes it silently.
 */
public class SmoothCheckBox extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    private boolean checked;
    private OnCheckedChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The click flips the current state through setChecked, so every tap reaches the listener.
        setOnClickListener(v -> setChecked(!checked));
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The listener is called on every call, whether or not the value changed, and only after the
     * redraw has been requested.
     */
    public void setChecked(boolean checked) {
        setCheckedNoListener(checked);
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setCheckedNoListener(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 22dp (66px at density 3) unless the spec is EXACTLY another size or
        // AT_MOST a smaller one.
        int size = (int) (22 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // The 2px inset keeps the stroke inside the view; a 66px square gives r = 31.
        float r = Math.min(w, h) / 2f - 2;
        // The stroke grows with the radius but is never below 2px: r = 31 gives about 5.2px.
        float stroke = Math.max(2, r / 6);
        paint.setStrokeWidth(stroke);
        if (checked) {
            // Style and colour are set before each shape because the disc, the tick and the ring
            // share one Paint.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#2661D3"));
            canvas.drawCircle(w / 2, h / 2, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            tick.reset();
            // With r = 31 around (33, 33), the tick runs from (17.5, 33) down to (29.1, 43.3) and
            // up to (48.5, 22.7).
            tick.moveTo(w / 2 - r / 2, h / 2);
            tick.lineTo(w / 2 - r / 8, h / 2 + r / 3);
            tick.lineTo(w / 2 + r / 2, h / 2 - r / 3);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#B3B3B3"));
            canvas.drawCircle(w / 2, h / 2, r, paint);
        }
    }
}
