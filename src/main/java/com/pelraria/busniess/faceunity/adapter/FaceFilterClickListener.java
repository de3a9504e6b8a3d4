/*
 * Handles a tap on a filter cell: it stores the holder's current position as the selection,
 * rebinds every cell, then passes the filter item captured at bind time to the callback if one is
 * set.
 */
package com.pelraria.busniess.faceunity.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

import beauty.render.model.FaceFilterItem;

class FaceFilterClickListener implements View.OnClickListener {
    final FaceFilterAdapter adapter;
    final FaceFilterAdapter.FaceBeautyViewHolder holder;
    final FaceFilterItem item;

    FaceFilterClickListener(FaceFilterAdapter adapter, FaceFilterAdapter.FaceBeautyViewHolder holder, FaceFilterItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // If the holder has no current position, this stores NO_POSITION (-1) and no cell shows as
        // selected.
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyDataSetChanged();
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemSelected(item);
        }
    }
}
