/*
 * Handles a province and city picked in the location dialog for the hometown row. It shows the
 * city on the row and submits both values through the activity.
 */
package com.pelraria.busniess.mine.userprofile;

import android.text.TextUtils;

import com.pelraria.busniess.maindialog.dialog.SearchScreenLocationPickerDialog;

import java.util.HashMap;

class HometownPickListener implements SearchScreenLocationPickerDialog.LocationSelectListener {
    final UserProfileActivity activity;

    HometownPickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationSelected(String province, String city) {
        // A selection missing either part is dropped silently, so neither the row text nor the
        // server changes.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            return;
        }
        // Only the city is displayed, while the province is still sent under its own key.
        activity.hometownItem.setTvDes(city);
        HashMap<String, String> params = new HashMap<>();
        params.put("hometown", city);
        params.put("homeOfProvince", province);
        activity.submitProfile(params);
    }

}
