/*
 * Keeps the float layout and the drag banner from showing together as the airdrop float view
 * appears or disappears.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.pelraria.busniess.im.view.AirdropsFloatView;

/**
 * 群聊空投浮动窗状态监听器，空投窗显隐时同步调整横幅布局的可见性。
 */
class GroupChatAirdropsListener implements AirdropsFloatView.OnAirdropsStateListener {

    final GroupChatActivity activity;

    GroupChatAirdropsListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean visible) {
        if (visible) {
            activity.floatLayout.setVisibility(View.VISIBLE);
            activity.dragBanner.setVisibility(View.GONE);
        } else if (activity.receiveFlag) {
            activity.dragBanner.setVisibility(View.VISIBLE);
        }
    }
}
