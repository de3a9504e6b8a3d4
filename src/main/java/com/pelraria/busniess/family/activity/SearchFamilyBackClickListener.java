/*
 * Back button handler for SearchFamilyActivity. It reports the click to TrackMethodHook, then
 * calls onBackPressed so the usual back handling runs.
 */
package com.pelraria.busniess.family.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class SearchFamilyBackClickListener implements View.OnClickListener {


    final SearchFamilyActivity activity;

    SearchFamilyBackClickListener(SearchFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        activity.onBackPressed();
    }

}
