/*
 * Loads fetched warning reasons into the warn dialog by replacing the shared tips list in place
 * and redrawing the grid that renders it.
 */
package com.pelraria.busniess.live.dialog;

import com.pelraria.live.callback.LiveListCallback;

import java.util.List;

class WarnTipsLoadCallback implements LiveListCallback {
    final LiveWarnDialog dialog;

    WarnTipsLoadCallback(LiveWarnDialog liveWarnDialog) {
        dialog = liveWarnDialog;
    }

    @Override
    public void onListLoaded(List<String> tips) {
        dialog.tips.clear();
        dialog.tips.addAll(tips);
        dialog.adapter.notifyDataSetChanged();
    }
}
