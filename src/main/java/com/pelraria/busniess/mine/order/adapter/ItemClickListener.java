/*
 * Click handler for one skill chip. It records the click with TrackMethodHook, then passes its
 * fixed position to the adapter's listener, which is read at click time so a listener set later
 * still gets called.
 */
package com.pelraria.busniess.mine.order.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class ItemClickListener implements View.OnClickListener {
    final ConfirmOrderListAdapter adapter;
    final int position;

    ItemClickListener(ConfirmOrderListAdapter coa, int i) {
        adapter = coa;
        position = i;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        ConfirmOrderListAdapter.OnSkillClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            listener.onSkillClick(position);
        }
    }
}
