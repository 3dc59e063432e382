// Stand-in for the calendar view library (com.haibin.calendarview), which is not served here.
package com.haibin.calendarview;

import java.io.Serializable;

/**
 * Small working stand-in for the library com.haibin.calendarview (not served): one calendar day,
 * month 1-12.
 */
public class Calendar implements Serializable {
    final int year;
    final int month;
    final int day;

    /**
     * Here the constructor is package-private and the fields are final. The library's Calendar, by
     * contrast, can be created and changed from outside through public setters.
     */
    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** Midnight of this day in the default time zone. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /** Sortable yyyyMMdd number. */
    int key() {
        return year * 10000 + month * 100 + day;
    }

    /** Whole days from {@code other} to this day (negative when this one is earlier). */
    int differ(Calendar other) {
        return (int) Math.round((getTimeInMillis() - other.getTimeInMillis()) / 86400000.0);
    }
}
