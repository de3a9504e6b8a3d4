/*
 * Keeps the family chat's float layout and banner from showing together as the red packet float
 * changes state. It relies on showingTip, which FamilyBannerCallback sets from the banner count.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.pelraria.busniess.live.redpackage.view.RedPacketFloatView;

class RedPacketFloatVisibilityListener implements RedPacketFloatView.OnRedPacketFloatListener {
    final GroupFamilyChatActivity activity;

    RedPacketFloatVisibilityListener(GroupFamilyChatActivity groupFamilyChatActivity) {
        this.activity = groupFamilyChatActivity;
    }

    @Override
    public void onStateChanged(boolean visible) {
        // A visible float hides the banner. When the float
        // hides, the banner returns only if showingTip says banners exist.
        int visibility = View.VISIBLE;
        RelativeLayout layout;
        if (visible) {
            // This listener only ever shows the float layout and never hides it.
            this.activity.floatLayout.setVisibility(View.VISIBLE);
            layout = this.activity.dragBanner;
            visibility = View.GONE;
        } else if (!this.activity.showingTip) {
            return;
        } else {
            // On this path visibility stays VISIBLE, so the banner comes back.
            layout = this.activity.dragBanner;
        }
        layout.setVisibility(visibility);
    }
}
