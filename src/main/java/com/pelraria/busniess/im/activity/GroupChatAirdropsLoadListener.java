/*
 * Takes the loaded airdrop node list, hands it to the airdrop float view, then chooses between the
 * float layout and the drag banner. A failed load changes nothing.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.pelraria.busniess.airdrops.net.AirdropsApi;
import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;

import java.util.List;

/**
 * 群聊空投列表加载监听器，加载完成后更新空投浮动窗，并据空投与红包状态调整横幅布局的可见性。
 */
class GroupChatAirdropsLoadListener implements AirdropsApi.NodeListListener {

    final GroupChatActivity activity;

    GroupChatAirdropsLoadListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListLoaded(List<AirdropsNodeBean> airdropsNodeBeans) {
        activity.airdropsFloatView.setAirdrops(airdropsNodeBeans);
        // Content in either float view is enough to show the float layout and hide the banner. A
        // group with only red packets still hides the banner here.
        if (activity.airdropsFloatView.hasAirdrops() || activity.redPacketFloatView.hasPackets()) {
            activity.floatLayout.setVisibility(View.VISIBLE);
            activity.dragBanner.setVisibility(View.GONE);
        } else if (activity.receiveFlag) {
            activity.dragBanner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onListFailed(String msg) {

    }
}
