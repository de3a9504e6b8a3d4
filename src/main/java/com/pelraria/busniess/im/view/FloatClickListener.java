/*
 * Click handler for the airdrop float view. Clicks rejected by the throttle are dropped; otherwise
 * the head of the airdrop queue is claimed.
 */
package com.pelraria.busniess.im.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;
import com.pelraria.common.drawable.ClickThrottle;

class FloatClickListener implements View.OnClickListener {
    final AirdropsFloatView view;

    FloatClickListener(AirdropsFloatView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }

        // With an empty queue the view hides and removeCallbacksAndMessages(null) clears every
        // pending entry on its countdown handler.
        if (view.airdropQueue.size() > 0) {
            AirdropsNodeBean currentAirdrop = view.airdropQueue.getFirst();
            view.claimAirdrop(currentAirdrop);
        } else {
            view.setVisibility(View.GONE);
            view.countdownHandler.removeCallbacksAndMessages(null);
        }
    }
}
