/*
 * Reports a tap to TrackMethodHook and then calls onBasicInfoClick on the UserBasicInfoAdapter's
 * listener. A missing listener makes the tap a no-op after tracking.
 */
package com.pelraria.busniess.mine.view.activity.adpter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class UserBasicInfoClickListener implements View.OnClickListener {
    final UserBasicInfoAdapter adapter;

    UserBasicInfoClickListener(UserBasicInfoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (this.adapter.listener != null) {
            this.adapter.listener.onBasicInfoClick();
        }
    }
}
