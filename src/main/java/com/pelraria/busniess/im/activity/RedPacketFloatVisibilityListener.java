package com.pelraria.busniess.im.activity;

import android.widget.RelativeLayout;

import com.pelraria.busniess.live.redpackage.view.RedPacketFloatView;

class RedPacketFloatVisibilityListener implements RedPacketFloatView.OnRedPacketFloatListener {
    final GroupFamilyChatActivity activity;

    RedPacketFloatVisibilityListener(GroupFamilyChatActivity groupFamilyChatActivity) {
        this.activity = groupFamilyChatActivity;
    }

    @Override
    public void onStateChanged(boolean visible) {
        // 0 is View.VISIBLE and 8 is View.GONE. A visible float hides the banner. When the float
        // hides, the banner returns only if showingTip says banners exist.
        int visibility = 0;
        RelativeLayout layout;
        if (visible) {
            this.activity.floatLayout.setVisibility(0);
            layout = this.activity.dragBanner;
            visibility = 8;
        } else if (!this.activity.showingTip) {
            return;
        } else {
            layout = this.activity.dragBanner;
        }
        layout.setVisibility(visibility);
    }
}
