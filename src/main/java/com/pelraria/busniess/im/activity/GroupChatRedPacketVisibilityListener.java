/*
 * Does for the red packet float view what the airdrop listener does for airdrops. Showing the
 * float hides the drag banner.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.pelraria.busniess.live.redpackage.view.RedPacketFloatView;

/**
 * 群聊红包浮动窗状态监听器，红包窗显隐时同步调整横幅布局的可见性。
 */
class GroupChatRedPacketVisibilityListener implements RedPacketFloatView.OnRedPacketFloatListener {

    final GroupChatActivity activity;

    GroupChatRedPacketVisibilityListener(GroupChatActivity activity) {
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
