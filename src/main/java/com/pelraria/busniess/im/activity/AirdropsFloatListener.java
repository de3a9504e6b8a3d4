/*
 * Reacts to the airdrops float view opening or closing by switching the group chat's float layout
 * and drag banner.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.pelraria.busniess.im.view.AirdropsFloatView;

class AirdropsFloatListener implements AirdropsFloatView.OnAirdropsStateListener {
    final GroupFamilyChatActivity activity;

    AirdropsFloatListener(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean open) {
        // Opening shows the float layout and hides the banner. Closing brings the banner back only
        // while showingTip is set, and it leaves the float layout as it is.
        if (open) {
            activity.floatLayout.setVisibility(View.VISIBLE);
            activity.dragBanner.setVisibility(View.GONE);
        } else if (activity.showingTip) {
            activity.dragBanner.setVisibility(View.VISIBLE);
        }
    }
}
