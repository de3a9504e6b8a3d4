/*
 * Holds an integer range as a start and a count with an inclusive end, plus static helpers that
 * read today's day, month and year from Calendar.
 */
package com.pelraria.busniess.mine.view.widget.calendar.range;

import java.util.Calendar;

public class DateRange {
    /**
     * 起始值
     */
    private int start;
    /**
     * 迭代范围(结束-开始+1)
     */
    private int count;

    public DateRange() {
        this(0, 0);
    }

    public DateRange(int start, int count) {
        this.start = start;
        this.count = count;
    }

    public static int getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 一定要加1
     */
    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0 for January, so the shift gives 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }


    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }


    public int getCount() {
        return count;
    }

    public boolean contains(int value) {
        return value >= getStart() && value <= getEnd();
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        // The end is start + count - 1, so start 1940 with count 5 ends at 1944. The default (0,
        // 0) ends at -1, so contains returns false for every value.
        return getStart() + getCount() - 1;
    }
}
