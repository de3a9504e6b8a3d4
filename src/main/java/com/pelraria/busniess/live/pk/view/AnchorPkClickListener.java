/*
 * Follows the current PK opponent when the anchor's PK view is clicked. If opponentInfo is set, it
 * shows a loading state and then requests a follow with the opponent's user id.
 */
package com.pelraria.busniess.live.pk.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class AnchorPkClickListener implements View.OnClickListener {
    final AnchorLivePkView anchorView;

    AnchorPkClickListener(AnchorLivePkView pk) {
        anchorView = pk;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (anchorView.opponentInfo != null) {
            anchorView.showLoading();
            anchorView.followUser(anchorView.opponentInfo.getUserId());
        }
    }
}
