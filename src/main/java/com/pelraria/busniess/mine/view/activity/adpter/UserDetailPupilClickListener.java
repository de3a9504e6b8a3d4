/*
 * Reports a tap to TrackMethodHook, then passes the tapped view and the position captured at bind
 * time to the UserDetailPupilAdapter's OnItemClickListener, when one is set.
 */
package com.pelraria.busniess.mine.view.activity.adpter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class UserDetailPupilClickListener implements View.OnClickListener {
    final UserDetailPupilAdapter adapter;
    final int position;

    UserDetailPupilClickListener(UserDetailPupilAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(v, this.position);
        }
    }
}
