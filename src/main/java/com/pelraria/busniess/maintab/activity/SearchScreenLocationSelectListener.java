/*
 * Handles a province and city picked in the location dialog: code 3 fills the location row and
 * place fields of SearchScreenActivity, code 4 the hometown row and fields, and both then enable
 * complete and save the params.
 */
package com.pelraria.busniess.maintab.activity;

import com.pelraria.busniess.maindialog.dialog.SearchScreenLocationPickerDialog;

class SearchScreenLocationSelectListener implements SearchScreenLocationPickerDialog.LocationSelectListener {
    final SearchScreenActivity activity;
    final int type;

    SearchScreenLocationSelectListener(SearchScreenActivity screenActivity, int i) {
        this.activity = screenActivity;
        this.type = i;
    }

    @Override
    public void onLocationSelected(String province, String city) {
        // Example: province "A" and city "B" show as "A   B", joined by three spaces, while the
        // params keep both parts apart.
        String text = province + "   " + city;
        if (this.type == 3) {
            this.activity.locationItem.setTvDes(text);
            this.activity.params.setPlaceProvince(province);
            this.activity.params.setPlaceCity(city);
        } else if (this.type == 4) {
            this.activity.hometownItem.setTvDes(text);
            this.activity.params.setHometownProvince(province);
            this.activity.params.setHometownCity(city);
        }
        this.activity.setCompleteEnabled(true);
        this.activity.saveParams();
    }
}
