/*
 * Handles a tap on a beauty cell: it records the cell as the adapter's selection, refreshes all
 * cells, and forwards the FaceParam captured at bind time to the callback if one is set.
 */
package com.pelraria.busniess.faceunity.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.faceunity.entity.FaceParam;

class FaceBeautyClickListener implements View.OnClickListener {
    final FaceBeautyAdapter adapter;
    final FaceBeautyAdapter.FaceBeautyViewHolder holder;
    final FaceParam item;

    FaceBeautyClickListener(FaceBeautyAdapter adapter, FaceBeautyAdapter.FaceBeautyViewHolder holder, FaceParam item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no current
        // position, and in that case no cell matches, so nothing is highlighted.
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyDataSetChanged();
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemSelected(item);
        }
    }
}
