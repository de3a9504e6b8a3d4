/*
 * Handles a month change by storing the new month as text and as a number. It then rebuilds the
 * day list for that month of the selected year, clamps the day and gives the day wheel a fresh
 * adapter. It reads and writes the dialog's shared fields directly.
 */
package com.pelraria.busniess.mine.view.widget.calendar.dialog;

import com.pelraria.busniess.mine.view.widget.calendar.listener.OnWheelChangedListener;
import com.pelraria.busniess.mine.view.widget.calendar.view.WheelView;

class MonthChangedListener implements OnWheelChangedListener {
    final DatePickerDialog dialog;

    MonthChangedListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText = (String) dialog.monthAdapter.getItemText(wheel.getCurrentItem());
        if (dialog.showUnit) {
            currentText = currentText.substring(0, currentText.length() - 1);
        }
        dialog.selectedMonth = currentText;

        dialog.highlightSelected(currentText, dialog.monthAdapter);

        dialog.month = Integer.parseInt(currentText);

        dialog.updateDays(dialog.getDaysInMonth(dialog.year, dialog.month));
        // Clamps a day past the month's end; for example, day 31 with a move to month 2 of a
        // non-leap year becomes 28, shown at index 27.
        if (dialog.getDaysInMonth(dialog.year, dialog.month) < dialog.day) {
            dialog.day = dialog.getDaysInMonth(dialog.year, dialog.month);
        }

        // A new adapter is built because the list contents changed under the old one, and the
        // wheel is then placed at day - 1.
        dialog.dayAdapter = dialog.new StringWheelAdapter(dialog.context, dialog.days, dialog.day - 1, dialog.selectedTextSize, dialog.textSize);
        dialog.dayWheel.setVisibleItems(5);
        dialog.dayWheel.setViewAdapter(dialog.dayAdapter);
        dialog.dayWheel.setCurrentItem(dialog.day - 1);
    }
}
