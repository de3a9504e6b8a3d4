/*
 * Opens the wellness H5 page in the holder's context when a task card is tapped; unlike
 * PupilTaskClickListener, it adds no call type and notifies no listener.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.util.share.AppNavigator;

class PupilTaskCardClickListener implements View.OnClickListener {

    private final CustomMessagePupilTaskCardHolder holder;

    PupilTaskCardClickListener(CustomMessagePupilTaskCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        AppNavigator.openH5Url(holder.context, UrlConfig.wellnessUrl);
    }
}
