/*
 * Records the click with the tracking hook, then opens the wellness URL from UrlConfig as an H5
 * page from the single chat's current activity.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.util.share.AppNavigator;

class SingleChatHelpClickListener implements View.OnClickListener {

    final SingleChatActivity activity;

    SingleChatHelpClickListener(SingleChatActivity singleChatActivity) {
        this.activity = singleChatActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        AppNavigator.openH5Url(this.activity.currentActivity, UrlConfig.wellnessUrl);
    }
}
