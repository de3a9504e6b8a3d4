/*
 * A Runnable posted by YearScrollListener that moves the year wheel to the current year's index,
 * reaching the dialog through the listener's field.
 */
package com.pelraria.busniess.mine.view.widget.calendar.dialog;

import com.pelraria.busniess.mine.view.widget.calendar.range.DateRange;

class ScrollToCurrentYearTask implements Runnable {
    final YearScrollListener scrollListener;

    ScrollToCurrentYearTask(YearScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        scrollListener.dialog.yearWheel.setCurrentItem(scrollListener.dialog.getYearIndex(DateRange.getCurrentYear()), true);
    }
}
