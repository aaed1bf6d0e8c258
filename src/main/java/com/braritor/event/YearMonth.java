/*
 * Read-only pair of int year and month; the constructor takes year first, and neither value is
 * range-checked.
 */
package com.braritor.event;

public class YearMonth {
    private int year;
    private int month;

    public YearMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
