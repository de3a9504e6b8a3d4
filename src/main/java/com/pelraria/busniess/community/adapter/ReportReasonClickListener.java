/*
 * Forwards a tap on one report-reason row to the adapter's listener, with the reason and position
 * captured when this listener was created.
 */
package com.pelraria.busniess.community.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class ReportReasonClickListener implements View.OnClickListener {
    final ReportReasonAdapter adapter;
    final String reason;
    final int position;

    ReportReasonClickListener(ReportReasonAdapter adapter, String reason, int position) {
        this.adapter = adapter;
        this.reason = reason;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The adapter's listener is read at tap time, so one set after binding still gets the
        // event. With none set, the tap is dropped.
        if (this.adapter.listener != null) {
            adapter.listener.onReasonSelected(this.reason, this.position);
        }

    }
}
