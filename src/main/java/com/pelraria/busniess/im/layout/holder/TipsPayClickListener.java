/*
 * Click handler that records the tap, then opens UrlConfig.callUrl with a fixed payFrom parameter
 * appended as an H5 page in the tapped view's context.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.util.share.AppNavigator;

class TipsPayClickListener implements View.OnClickListener {
    TipsPayClickListener(CustomMessageTipsHolder holder) {
        this.holder = holder;
    }

    final CustomMessageTipsHolder holder;

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        AppNavigator.openH5Url(v.getContext(), UrlConfig.callUrl + "&payFrom=10011");
    }
}
