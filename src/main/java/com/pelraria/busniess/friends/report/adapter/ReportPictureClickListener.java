/*
 * Forwards a picture tap to the adapter's callback, passing the clicked view and the bound picture
 * string. The tracking hook runs first, and when no callback is set the tap does nothing after
 * that.
 */
package com.pelraria.busniess.friends.report.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class ReportPictureClickListener implements View.OnClickListener {
    final ReportPictureAdapter adapter;
    final String picture;

    ReportPictureClickListener(ReportPictureAdapter adapter, String picture) {
        this.adapter = adapter;
        this.picture = picture;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (adapter.listener != null) {
            adapter.listener.onItemAction(view, picture);
        }
    }
}
