/*
 * Stand-in for progress-activity's ProgressLinearLayout (com.vlonjatg.progressactivity): a small
 * working replacement written from the app's calls. A LinearLayout that can swap its children for a
 * loading, empty or error panel: every direct child is hidden except those whose ids are in skipIds
 * (e.g. a top bar), and the panel (icon, title, description, error button) is added after them.
 * showContent() removes the panel and gives the hidden children back their visibility.
 */
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProgressLinearLayout extends LinearLayout {

    /** Children hidden by the current state, with the visibility they had. */
    private final Map<View, Integer> hidden = new LinkedHashMap<>();
    private LinearLayout statePanel;

    public ProgressLinearLayout(Context context) {
        super(context);
    }

    public ProgressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        removeStatePanel();
        for (Map.Entry<View, Integer> e : hidden.entrySet()) {
            e.getKey().setVisibility(e.getValue());
        }
        hidden.clear();
    }

    public void showLoading() {
        showLoading(Collections.<Integer>emptyList());
    }

    public void showLoading(List<Integer> skipIds) {
        LinearLayout panel = showPanel(skipIds);
        panel.addView(new ProgressBar(getContext()));
    }

    public void showEmpty(Drawable icon, String title, String description) {
        showEmpty(icon, title, description, Collections.<Integer>emptyList());
    }

    public void showEmpty(Drawable icon, String title, String description, List<Integer> skipIds) {
        fillPanel(showPanel(skipIds), icon, title, description);
    }

    public void showError(Drawable icon, String title, String description, String buttonText,
                          OnClickListener buttonClickListener) {
        showError(icon, title, description, buttonText, buttonClickListener, Collections.<Integer>emptyList());
    }

    public void showError(Drawable icon, String title, String description, String buttonText,
                          OnClickListener buttonClickListener, List<Integer> skipIds) {
        LinearLayout panel = showPanel(skipIds);
        fillPanel(panel, icon, title, description);
        Button button = new Button(getContext());
        button.setText(buttonText);
        button.setOnClickListener(buttonClickListener);
        panel.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void fillPanel(LinearLayout panel, Drawable icon, String title, String description) {
        if (icon != null) {
            ImageView iv = new ImageView(getContext());
            iv.setImageDrawable(icon);
            panel.addView(iv);
        }
        panel.addView(text(title, 16, 0xFF333333, true));
        panel.addView(text(description, 14, 0xFF999999, false));
    }

    private TextView text(String value, int sp, int color, boolean bold) {
        TextView tv = new TextView(getContext());
        tv.setText(value);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        if (bold) tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setVisibility(value == null || value.isEmpty() ? GONE : VISIBLE);
        return tv;
    }

    /** Hides the children not in skipIds and adds an empty state panel after them. */
    private LinearLayout showPanel(List<Integer> skipIds) {
        showContent();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (skipIds != null && skipIds.contains(child.getId())) continue;
            hidden.put(child, child.getVisibility());
            child.setVisibility(GONE);
        }

        statePanel = new LinearLayout(getContext());
        statePanel.setOrientation(VERTICAL);
        statePanel.setGravity(Gravity.CENTER);
        addView(statePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return statePanel;
    }

    private void removeStatePanel() {
        if (statePanel != null) {
            removeView(statePanel);
            statePanel = null;
        }
    }
}
