/*
 * Handles a province row tap. It moves the adapter's selectedIndex to this row, redraws all rows
 * so the old highlight clears, then reports the province name.
 */
package com.pelraria.busniess.maindialog.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class ProvinceItemClickListener implements View.OnClickListener {
    final LocationProvinceAdapter adapter;
    final String province;
    final int position;

    ProvinceItemClickListener(LocationProvinceAdapter adapter, int position, String province) {
        this.adapter = adapter;
        this.position = position;
        this.province = province;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The index is set before notifyDataSetChanged, so the rebind sees the new selection.
        // Without the full refresh, the previously highlighted row would keep its style.
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onProvinceSelected(province);
        }
    }
}
