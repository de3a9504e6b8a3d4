/*
 * On a red packet float state change, this listener passes the flag to setExtraCount and hides the
 * task float view if red packets remain.
 */
package com.pelraria.busniess.live.view;

import android.view.View;

import com.pelraria.busniess.live.redpackage.view.RedPacketFloatView.OnRedPacketFloatListener;

class PacketFloatHideListener implements OnRedPacketFloatListener {
    final CommonPacketFloatView  floatView;

    PacketFloatHideListener(CommonPacketFloatView view) {
        this.floatView = view;
    }

    @Override
    public void onStateChanged(boolean bl) {
        this.floatView.redPacketFloatView.setExtraCount(bl);
        // This path never shows the task view again, and with no packets it is left as it is.
        if (!this.floatView.redPacketFloatView.hasPackets()) return;
        this.floatView.taskFloatView.setVisibility(View.GONE);
    }
}
