/*
 * Logs the click with the tracker and stores this row as the adapter's selected position. It then
 * redraws all rows so that only this one shows the check, and passes the position to onProgress if
 * a listener is set.
 */
package com.pelraria.common.imagepicker.view.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class FolderClickListener implements View.OnClickListener {

    final int position;
    final ImageFoldersAdapter adapter;

    FolderClickListener(ImageFoldersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        if (adapter.folderSelectListener != null) {
            adapter.folderSelectListener.onProgress(adapter.selectedPosition);
        }
    }
}
