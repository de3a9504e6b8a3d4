/*
 * Handles a tap on a result's delete icon. It removes the entry at the position captured at bind
 * time, refreshes all rows, then passes the removed string to the adapter's listener if one is
 * set.
 */
package com.pelraria.busniess.maindialog.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class ResultItemClickListener implements View.OnClickListener {
    final LocationResultAdapter adapter;
    final String result;
    final int position;

    ResultItemClickListener(LocationResultAdapter adapter, int position, String result) {
        this.adapter = adapter;
        this.position = position;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The list is changed before the refresh so the rebind no longer includes the entry, and
        // the listener is told afterwards.
        adapter.results.remove(position);
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onResultSelected(result);
        }
    }
}
