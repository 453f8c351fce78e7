/*
 * Stand-in for the FancyButtons library (mehdi.sakout.fancybuttons): a small working replacement
 * written from the app's calls. A LinearLayout holding an optional icon and a label over a rounded,
 * coloured background. XML attributes: see stubs/res/values/attrs.xml (FancyButtonsAttrs).
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyButton extends LinearLayout {

    private static final int ICON_LEFT = 1, ICON_RIGHT = 2, ICON_TOP = 3, ICON_BOTTOM = 4;

    private final TextView textView;
    private final ImageView iconView;
    private final GradientDrawable background = new GradientDrawable();

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        String text = null;
        // The label colour defaults to dark grey here, unlike the library, whose default text
        // colour is white.
        int textColor = 0xFF333333;
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics());
        // The fill defaults to transparent here, unlike the library, whose default background
        // colour is black.
        int fillColor = 0x00000000;
        float radius = 0;
        int borderColor = 0;
        int borderWidth = 0;
        int iconRes = 0;
        int iconPosition = ICON_LEFT;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FancyButtonsAttrs);
            text = a.getString(R.styleable.FancyButtonsAttrs_fb_text);
            textColor = a.getColor(R.styleable.FancyButtonsAttrs_fb_textColor, textColor);
            textSizePx = a.getDimension(R.styleable.FancyButtonsAttrs_fb_textSize, textSizePx);
            fillColor = a.getColor(R.styleable.FancyButtonsAttrs_fb_defaultColor, fillColor);
            radius = a.getDimension(R.styleable.FancyButtonsAttrs_fb_radius, 0);
            borderColor = a.getColor(R.styleable.FancyButtonsAttrs_fb_borderColor, 0);
            borderWidth = a.getDimensionPixelSize(R.styleable.FancyButtonsAttrs_fb_borderWidth, 0);
            iconRes = a.getResourceId(R.styleable.FancyButtonsAttrs_fb_iconResource, 0);
            iconPosition = a.getInt(R.styleable.FancyButtonsAttrs_fb_iconPosition, ICON_LEFT);
            a.recycle();
        }

        setGravity(Gravity.CENTER);
        setOrientation(iconPosition == ICON_TOP || iconPosition == ICON_BOTTOM ? VERTICAL : HORIZONTAL);
        setClickable(true);

        iconView = new ImageView(context);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER);
        textView.setDuplicateParentStateEnabled(true);
        setText(text);
        setIconResource(iconRes);

        int gap = (int) (4 * density);
        boolean iconFirst = iconPosition == ICON_LEFT || iconPosition == ICON_TOP;
        LayoutParams iconLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (getOrientation() == HORIZONTAL) {
            if (iconFirst) iconLp.rightMargin = gap; else iconLp.leftMargin = gap;
        } else {
            if (iconFirst) iconLp.bottomMargin = gap; else iconLp.topMargin = gap;
        }
        if (iconFirst) {
            addView(iconView, iconLp);
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        } else {
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(iconView, iconLp);
        }

        background.setCornerRadius(radius);
        if (borderWidth > 0) {
            background.setStroke(borderWidth, borderColor);
        }
        setBackgroundColor(fillColor);
        // This one drawable has no pressed or focused look, unlike the library, which changes the
        // background on press using its focus colour.
        setBackground(background);
    }

    /** Replaces the label; an empty or null text hides it. */
    public void setText(String text) {
        textView.setText(text);
        textView.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /** Sets the fill colour of the rounded background (not a plain view background). */
    @Override
    public void setBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    /** Swaps the icon; 0 removes it. */
    public void setIconResource(int drawableRes) {
        if (drawableRes == 0) {
            iconView.setImageDrawable(null);
            iconView.setVisibility(GONE);
        } else {
            iconView.setImageResource(drawableRes);
            iconView.setVisibility(VISIBLE);
        }
    }
}
