/*
 * Keeps the dialog's day selection in step with the day wheel. On each change it reads the item at
 * the wheel's position, drops the 日 suffix when units are shown, and stores the result as
 * selectedDay and as the int day.
 */
package com.pelraria.busniess.mine.view.widget.calendar.dialog;

import com.pelraria.busniess.mine.view.widget.calendar.listener.OnWheelChangedListener;
import com.pelraria.busniess.mine.view.widget.calendar.view.WheelView;

class DayChangedListener implements OnWheelChangedListener {
    final DatePickerDialog dialog;

    DayChangedListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText = (String) dialog.dayAdapter.getItemText(wheel.getCurrentItem());
        if (dialog.showUnit) {
            currentText = currentText.substring(0, currentText.length() - 1);
        }
        dialog.selectedDay = currentText;
        dialog.highlightSelected(currentText, dialog.dayAdapter);
        dialog.day = Integer.parseInt(currentText);
    }
}
