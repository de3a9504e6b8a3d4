/*
 * Click handler for the novice rewards view: it passes the click to the tracker and opens the
 * rewards dialog on the top activity. It then reports a view exposure with case "60" from a single
 * chat screen or "61" from the main screen; other screens report nothing.
 */
package com.pelraria.b.q.recommend;

import android.app.Activity;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.domain.ActivityStack;

class InviteClickListener implements View.OnClickListener {
    final NoviceRewardsManager manager;

    InviteClickListener(NoviceRewardsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        Activity activity = ActivityStack.top();
        manager.showRewardsDialog(activity);
        if (activity instanceof SingleChatActivity) {
            manager.trackViewExposure(true, "60");
        } else if (activity instanceof MainActivity) {
            manager.trackViewExposure(true, "61");
        }
    }
}
