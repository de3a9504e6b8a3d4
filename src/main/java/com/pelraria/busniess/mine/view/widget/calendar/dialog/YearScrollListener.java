/*
 * After the year wheel stops, enlarges the text of the item where it rests. If the stored year is
 * later than the current year, it posts a task to the wheel that runs 50 ms later and moves the
 * wheel back to the current year.
 */
package com.pelraria.busniess.mine.view.widget.calendar.dialog;

import com.pelraria.busniess.mine.view.widget.calendar.listener.OnWheelScrollListener;
import com.pelraria.busniess.mine.view.widget.calendar.range.DateRange;
import com.pelraria.busniess.mine.view.widget.calendar.view.WheelView;

class YearScrollListener implements OnWheelScrollListener {
    final DatePickerDialog dialog;

    YearScrollListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        String currentText = (String) dialog.yearAdapter.getItemText(wheel.getCurrentItem());
        dialog.highlightSelected(currentText, dialog.yearAdapter);
        if (dialog.year > DateRange.getCurrentYear()) {
            dialog.yearWheel.postDelayed(new ScrollToCurrentYearTask(this), 50);
        }
    }
}
