/*
 * When the month wheel settles, enlarges the text of the item at its final position and sets the
 * others to the normal size. Starting to scroll does nothing, and the selection fields are left to
 * MonthChangedListener.
 */
package com.pelraria.busniess.mine.view.widget.calendar.dialog;

import com.pelraria.busniess.mine.view.widget.calendar.listener.OnWheelScrollListener;
import com.pelraria.busniess.mine.view.widget.calendar.view.WheelView;

class MonthScrollListener implements OnWheelScrollListener {
    final DatePickerDialog dialog;

    MonthScrollListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        String currentText = (String) dialog.monthAdapter.getItemText(wheel.getCurrentItem());
        dialog.highlightSelected(currentText, dialog.monthAdapter);
    }
}
