/*
 * Stand-in for NCalendar's MonthCalendar: a small working replacement written from the app's calls.
 * A plain month grid (Sunday first) that pages by month and marks dates as selected; ref(String[])
 * marks the dates the server names (e.g. the days already signed) with a filled circle.
 */
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.necer.enumeration.SelectedModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

/**
 * Draws one month as a Sunday-first grid under a weekday row, with a filled circle behind every
 * date held in the yyyyMMdd key set and today's number tinted. ref replaces the set, and
 * toLastPager and toNextPager step the month, rolling the year over. Each such change, and
 * setSelectedMode, redraws and then reports to the listener that matches the mode: in
 * SINGLE_SELECTED, the shown month's first marked date or null; otherwise, that month's dates plus
 * all marked dates. A listener is also told at once when it is set. There is no touch handling, so
 * a tap marks nothing and a swipe does not page, unlike NCalendar, where tapping selects a date
 * and months are swiped.
 */
public class MonthCalendar extends View {

    /** Told in SINGLE_SELECTED mode: the shown month and its marked date (or null). */
    public interface OnCalendarChangedListener {
        void onCalendarChange(MonthCalendar calendar, int year, int month, Date date);
    }

    /** Told in MULTIPLE mode: the shown month, its marked dates and all marked dates. */
    public interface OnCalendarMultipleChangedListener {
        void onCalendarChange(MonthCalendar calendar, int year, int month, List<Date> currectSelectList, List<Date> allSelectList);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private int year;
    /** 1-12 */
    private int month;
    /** marked dates as yyyyMMdd */
    private final TreeSet<Integer> selected = new TreeSet<>();
    private SelectedModel selectedModel = SelectedModel.SINGLE_SELECTED;
    private OnCalendarChangedListener changedListener;
    private OnCalendarMultipleChangedListener multipleChangedListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MonthCalendar(Context context) {
        this(context, null);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        markPaint.setColor(Color.parseColor("#2961D2"));
    }

    public void setSelectedMode(SelectedModel model) {
        selectedModel = model;
        if (model == SelectedModel.SINGLE_SELECTED && selected.size() > 1) {
            int last = selected.last();
            selected.clear();
            selected.add(last);
        }
        changed();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        changedListener = listener;
        notifyListener();
    }

    public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener listener) {
        multipleChangedListener = listener;
        notifyListener();
    }

    /**
     * Marks exactly these dates. Each is "yyyy-M-d" (any time after it is ignored), unix seconds,
     * or a bare day number of the shown month; entries that are none of these are skipped.
     */
    public void ref(String[] dates) {
        selected.clear();
        for (String date : dates) {
            int key = parse(date.trim());
            if (key != 0) {
                if (selectedModel == SelectedModel.SINGLE_SELECTED) {
                    selected.clear();
                }
                selected.add(key);
            }
        }
        changed();
    }

    public void toLastPager() {
        if (--month < 1) {
            month = 12;
            year--;
        }
        changed();
    }

    public void toNextPager() {
        if (++month > 12) {
            month = 1;
            year++;
        }
        changed();
    }

    private int parse(String s) {
        try {
            if (s.matches("\\d{1,2}")) {
                return key(year, month, Integer.parseInt(s));
            }
            if (s.matches("\\d{9,}")) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(Long.parseLong(s) * 1000);
                return key(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
            }
            String[] p = s.split("[-/.\\s]");
            return key(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int key(int y, int m, int d) {
        return y * 10000 + m * 100 + d;
    }

    private static Date toDate(int key) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(key / 10000, key / 100 % 100 - 1, key % 100);
        return c.getTime();
    }

    private void changed() {
        invalidate();
        notifyListener();
    }

    private void notifyListener() {
        List<Date> current = new ArrayList<>();
        List<Date> all = new ArrayList<>();
        for (int key : selected) {
            all.add(toDate(key));
            if (key / 100 == year * 100 + month) {
                current.add(toDate(key));
            }
        }
        if (selectedModel == SelectedModel.MULTIPLE) {
            if (multipleChangedListener != null) {
                multipleChangedListener.onCalendarChange(this, year, month, current, all);
            }
        } else if (changedListener != null) {
            changedListener.onCalendarChange(this, year, month, current.isEmpty() ? null : current.get(0));
        }
    }

    private float cellHeight() {
        return 44 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // the weekday row and six week rows, so the height does not jump between months
        int height = (int) (7 * cellHeight());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 7f;
        float textOffset = -(textPaint.descent() + textPaint.ascent()) / 2;
        textPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), cellHeight / 2 + textOffset, textPaint);
        }
        Calendar c = Calendar.getInstance();
        int today = key(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        c.clear();
        c.set(year, month - 1, 1);
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            float x = cellWidth * (cell % 7 + 0.5f);
            float y = cellHeight * (cell / 7 + 1.5f);
            int key = key(year, month, day);
            if (selected.contains(key)) {
                canvas.drawCircle(x, y, radius, markPaint);
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(key == today ? Color.parseColor("#2961D2") : Color.parseColor("#333333"));
            }
            canvas.drawText(String.valueOf(day), x, y + textOffset, textPaint);
        }
    }
}
