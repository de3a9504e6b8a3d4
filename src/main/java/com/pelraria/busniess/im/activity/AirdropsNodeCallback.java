/*
 * Hands the loaded airdrops list to the float view, then chooses between showing the float layout
 * and showing the drag banner. A failed load changes nothing.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.pelraria.busniess.airdrops.net.AirdropsApi;
import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;

import java.util.List;

class AirdropsNodeCallback implements AirdropsApi.NodeListListener {
    final GroupFamilyChatActivity activity;

    AirdropsNodeCallback(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListLoaded(List<AirdropsNodeBean> airdropsList) {
        activity.airdropsFloatView.setAirdrops(airdropsList);
        // The float layout stays shown while either airdrops or red packets exist, so an empty
        // airdrops list does not hide packets. With neither, the banner returns only if showingTip
        // is set.
        if (activity.airdropsFloatView.hasAirdrops()
                || activity.redPacketFloatView.hasPackets()) {
            activity.floatLayout.setVisibility(View.VISIBLE);
            activity.dragBanner.setVisibility(View.GONE);
        } else if (activity.showingTip) {
            activity.dragBanner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onListFailed(String message) {
    }
}
