/*
 * Reacts to a province wheel change by recording the new province and restyling the province
 * items. It then refills the shared city list for that province and resets the selected city to
 * that list's first entry.
 */
package com.pelraria.busniess.maindialog.dialog;

import com.pelraria.busniess.mine.view.widget.calendar.listener.OnWheelChangedListener;
import com.pelraria.busniess.mine.view.widget.calendar.view.WheelView;

class ProvinceChangeListener implements OnWheelChangedListener {
    final SearchScreenLocationPickerDialog dialog;

    ProvinceChangeListener(SearchScreenLocationPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        String province = (String) dialog.provinceAdapter.getItemText(wheelView.getCurrentItem());
        dialog.selectedProvince = province;
        dialog.highlightSelected(dialog.selectedProvince, dialog.provinceAdapter);
        dialog.loadCities(dialog.selectedProvince);
        // The city adapter holds the same list object that loadCities refilled in place, so this
        // notification alone makes the city wheel show the new cities.
        dialog.cityAdapter.notifyDataChanged();
        // An empty city list leaves selectedCity as it was.
        if (dialog.cities.size() > 0) {
            dialog.selectedCity = dialog.cities.get(0);
        }
    }
}
