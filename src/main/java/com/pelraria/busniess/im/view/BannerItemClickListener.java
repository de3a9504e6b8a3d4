/*
 * Click listener for one banner page. It records the click with the tracker and then asks the
 * float banner view to open the banner at the stored position.
 */
package com.pelraria.busniess.im.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class BannerItemClickListener implements View.OnClickListener {
    final BannerItemCallback callback;
    final int position;

    BannerItemClickListener(BannerItemCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        callback.banner.openBanner(position);
    }
}
