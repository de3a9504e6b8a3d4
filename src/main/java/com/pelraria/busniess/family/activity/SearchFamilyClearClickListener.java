/*
 * Clear button handler for SearchFamilyActivity. After tracking the click, it empties searchInput
 * and hides clearImage.
 */
package com.pelraria.busniess.family.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class SearchFamilyClearClickListener implements View.OnClickListener {


    final SearchFamilyActivity activity;

    SearchFamilyClearClickListener(SearchFamilyActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        activity.searchInput.setText("");
        activity.clearImage.setVisibility(View.GONE);
    }


}
