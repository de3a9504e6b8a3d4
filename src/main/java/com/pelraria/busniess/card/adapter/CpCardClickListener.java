/*
 * Handles a tap on a whole card by passing the view and the user's account id to the adapter's
 * card-click listener, if one is set, and then reporting the user to the screen log.
 */
package com.pelraria.busniess.card.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.card.entity.CpUserInfo;
import com.pelraria.busniess.screenlog.ScreenLogManager;

class CpCardClickListener implements View.OnClickListener {
    final CpCardUserListAdapter adapter;
    final CpUserInfo info;

    CpCardClickListener(CpCardUserListAdapter cpCardUserListAdapter, CpUserInfo cpUserInfo) {
        this.adapter = cpCardUserListAdapter;
        this.info = cpUserInfo;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        CpCardUserListAdapter.CardClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            listener.onCardClick(view, info.getAccId());
        }
        // Runs even when no listener is set, so every card tap is logged.
        ScreenLogManager.getInstance("cp_page").reportEntity(info);
    }
}
