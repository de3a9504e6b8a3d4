/*
 * Handles a year change the way MonthChangedListener handles a month change. It stores the year,
 * recomputes the number of days in the selected month for that year, clamps the day and installs a
 * new day adapter. Only February's length depends on the year.
 */
package com.pelraria.busniess.mine.view.widget.calendar.dialog;

import com.pelraria.busniess.mine.view.widget.calendar.listener.OnWheelChangedListener;
import com.pelraria.busniess.mine.view.widget.calendar.view.WheelView;

class YearChangedListener implements OnWheelChangedListener {
    final DatePickerDialog dialog;

    YearChangedListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText = (String) dialog.yearAdapter.getItemText(wheel.getCurrentItem());
        if (dialog.showUnit) {
            currentText = currentText.substring(0, currentText.length() - 1);
        }
        dialog.selectedYear = currentText;

        dialog.highlightSelected(currentText, dialog.yearAdapter);

        dialog.year = Integer.parseInt(currentText);

        dialog.updateDays(dialog.getDaysInMonth(dialog.year, dialog.month));
        // For example, day 29 in February of a leap year becomes 28 after a switch to a non-leap
        // year.
        if (dialog.getDaysInMonth(dialog.year, dialog.month) < dialog.day) {
            dialog.day = dialog.getDaysInMonth(dialog.year, dialog.month);
        }

        dialog.dayAdapter = dialog.new StringWheelAdapter(dialog.context, dialog.days, dialog.day - 1, dialog.selectedTextSize, dialog.textSize);
        dialog.dayWheel.setVisibleItems(5);
        dialog.dayWheel.setViewAdapter(dialog.dayAdapter);
        dialog.dayWheel.setCurrentItem(dialog.day - 1);
    }
}
