/*
 * Handles a click on one city row: it reports the click to TrackMethodHook, then hands the city
 * captured at bind time to the adapter's OnCitySelectListener, and does nothing further when no
 * listener is set.
 */
package com.pelraria.busniess.maindialog.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class CityItemClickListener implements View.OnClickListener {
    final LocationCityAdapter adapter;
    final String city;

    CityItemClickListener(LocationCityAdapter adapter, String city) {
        this.adapter = adapter;
        this.city = city;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (adapter.listener != null) {
            adapter.listener.onCitySelected(city);
        }
    }
}
