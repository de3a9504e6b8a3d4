package com.pelraria.busniess.maindialog.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class ProvinceItemClickListener implements View.OnClickListener {
    final LocationProvinceAdapter adapter;
    final String province;
    final int position;

    ProvinceItemClickListener(LocationProvinceAdapter adapter, int i, String str) {
        this.adapter = adapter;
        position = i;
        province = str;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // selectedIndex is already updated and a redraw requested before the callback runs.
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onProvinceSelected(province);
        }
    }
}
