/*
 * Click handler bound to one banner page that reports the click to the tracker, then passes the
 * view and its fixed position to the adapter's listener.
 */
package com.pelraria.busniess.randommach.view.banner;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class BannerPagerClickListener implements View.OnClickListener {
    final CoverBannerView.BannerPagerAdapter adapter;
    final int position;

    BannerPagerClickListener(CoverBannerView.BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The listener is read at click time, so one set after binding still receives clicks.
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(v, position);
        }
    }
}
