// Stand-in for the calendar view library (com.haibin.calendarview), which is not served here.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small working stand-in for the library com.haibin.calendarview (not served): a month grid with
 * range selection. The header's "‹" and "›" move between months (the library swipes); each day is
 * a clickable TextView whose text is its day number. Weeks start on Sunday.
 */
public class CalendarView extends LinearLayout implements View.OnClickListener {

    public interface OnCalendarInterceptListener {
        /** True blocks the day. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        /** A day outside setRange was tapped. */
        void onCalendarSelectOutOfRange(Calendar calendar);

        /** The span up to this end day is shorter than the minimum (true) or longer than the maximum (false). */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED = 0xFF2F80ED;
    private static final int BETWEEN = 0xFFD6E6FB;

    private final Calendar today;
    private Calendar minDate = new Calendar(1971, 1, 1);
    private Calendar maxDate = new Calendar(2055, 12, 31);
    private int minSelectRange = -1;
    private int maxSelectRange = -1;
    private Calendar start;
    private Calendar end;
    private int year;
    private int month;
    private final TextView preView;
    private final TextView nextView;
    private final LinearLayout daysView;
    private OnCalendarInterceptListener interceptListener;
    private OnCalendarRangeSelectListener rangeSelectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        year = today.year;
        month = today.month;
        LinearLayout bar = new LinearLayout(context);
        preView = cell("‹");
        nextView = cell("›");
        preView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        bar.addView(preView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(nextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        daysView = new LinearLayout(context);
        daysView.setOrientation(VERTICAL);
        addView(daysView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        render();
    }

    public int getCurYear() {
        return today.year;
    }

    public int getCurMonth() {
        return today.month;
    }

    public int getCurDay() {
        return today.day;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
        render();
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** Only days from the min date through the max date can be selected or shown. */
    public void setRange(int minYear, int minYearMonth, int minYearDay,
                         int maxYear, int maxYearMonth, int maxYearDay) {
        Calendar min = new Calendar(minYear, minYearMonth, minYearDay);
        Calendar max = new Calendar(maxYear, maxYearMonth, maxYearDay);
        if (min.key() > max.key()) {
            return;
        }
        minDate = min;
        maxDate = max;
        int shown = year * 12 + month - 1;
        showMonth(Math.min(Math.max(shown, minDate.year * 12 + minDate.month - 1),
                maxDate.year * 12 + maxDate.month - 1));
        render();
    }

    /** Allowed span in days, both ends counted; -1 means no limit. */
    public void setSelectRange(int minRange, int maxRange) {
        if (minRange > maxRange && maxRange > 0) {
            return;
        }
        minSelectRange = minRange;
        maxSelectRange = maxRange;
    }

    public void scrollToCurrent() {
        if (today.key() < minDate.key() || today.key() > maxDate.key()) {
            return;
        }
        showMonth(today.year * 12 + today.month - 1);
    }

    @Override
    public void onClick(View v) {
        if (v == preView || v == nextView) {
            showMonth(year * 12 + month - 1 + (v == preView ? -1 : 1));
            return;
        }
        Calendar calendar = (Calendar) v.getTag();
        if (interceptListener != null && interceptListener.onCalendarIntercept(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (calendar.key() < minDate.key() || calendar.key() > maxDate.key()) {
            if (rangeSelectListener != null) {
                rangeSelectListener.onCalendarSelectOutOfRange(calendar);
            }
            return;
        }
        if (start != null && end == null) {
            int span = calendar.differ(start) + 1;
            if (span >= 1 && minSelectRange != -1 && span < minSelectRange) {
                if (rangeSelectListener != null) {
                    rangeSelectListener.onSelectOutOfRange(calendar, true);
                }
                return;
            }
            if (maxSelectRange != -1 && span > maxSelectRange) {
                if (rangeSelectListener != null) {
                    rangeSelectListener.onSelectOutOfRange(calendar, false);
                }
                return;
            }
        }
        int compare = start == null ? 0 : calendar.key() - start.key();
        // Range selection is always on here. In the library, range picks and these callbacks come
        // only when the view is in its range select mode.
        if (start == null || end != null || compare < 0 || (compare == 0 && minSelectRange == -1)) {
            start = calendar;
            end = null;
        } else {
            end = calendar;
        }
        render();
        if (rangeSelectListener != null) {
            rangeSelectListener.onCalendarRangeSelect(calendar, end != null);
        }
    }

    /** Shows the month with index year * 12 + month - 1, kept inside the range; reports a change. */
    private void showMonth(int index) {
        index = Math.min(Math.max(index, minDate.year * 12 + minDate.month - 1),
                maxDate.year * 12 + maxDate.month - 1);
        if (index == year * 12 + month - 1) {
            return;
        }
        year = index / 12;
        month = index % 12 + 1;
        render();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void render() {
        int index = year * 12 + month - 1;
        preView.setEnabled(index > minDate.year * 12 + minDate.month - 1);
        nextView.setEnabled(index < maxDate.year * 12 + maxDate.month - 1);
        preView.setTextColor(preView.isEnabled() ? Color.DKGRAY : Color.LTGRAY);
        nextView.setTextColor(nextView.isEnabled() ? Color.DKGRAY : Color.LTGRAY);
        daysView.removeAllViews();
        LinearLayout row = newRow();
        for (String w : WEEK) {
            row.addView(cell(w), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int blank = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < blank + days; i++) {
            if (i % 7 == 0) {
                row = newRow();
            }
            TextView tv = cell(i < blank ? "" : String.valueOf(i - blank + 1));
            if (i >= blank) {
                Calendar day = new Calendar(year, month, i - blank + 1);
                tv.setTag(day);
                tv.setOnClickListener(this);
                boolean allowed = day.key() >= minDate.key() && day.key() <= maxDate.key()
                        && (interceptListener == null || !interceptListener.onCalendarIntercept(day));
                boolean edge = (start != null && day.key() == start.key()) || (end != null && day.key() == end.key());
                boolean between = start != null && end != null && day.key() > start.key() && day.key() < end.key();
                tv.setBackgroundColor(edge ? SELECTED : between ? BETWEEN : Color.TRANSPARENT);
                tv.setTextColor(edge ? Color.WHITE : allowed ? Color.BLACK : Color.LTGRAY);
                if (day.key() == today.key()) {
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
            row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        while (row.getChildCount() < 7) {
            row.addView(cell(""), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        daysView.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        return tv;
    }
}
