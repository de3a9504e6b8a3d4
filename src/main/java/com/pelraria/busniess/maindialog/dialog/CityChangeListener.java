/*
 * Keeps the picker dialog's selectedCity in step with the city wheel. On each wheel change it
 * reads the text of the wheel's current item from the dialog's city adapter and stores it.
 */
package com.pelraria.busniess.maindialog.dialog;

import com.pelraria.busniess.mine.view.widget.calendar.listener.OnWheelChangedListener;
import com.pelraria.busniess.mine.view.widget.calendar.view.WheelView;

class CityChangeListener implements OnWheelChangedListener {
    final SearchScreenLocationPickerDialog dialog;

    CityChangeListener(SearchScreenLocationPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        String cityName = (String) dialog.cityAdapter.getItemText(wheelView.getCurrentItem());
        dialog.selectedCity = cityName;
    }
}
