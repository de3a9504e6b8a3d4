/*
 * On a red packet float state change, this listener hides the task float view when the state is
 * true. When the state is false, it shows the task view only if a task exists.
 */
package com.pelraria.busniess.live.view;

import android.view.View;

import com.pelraria.busniess.live.redpackage.view.RedPacketFloatView.OnRedPacketFloatListener;

class PacketFloatVisibilityListener implements OnRedPacketFloatListener {
    final CommonPacketFloatView  floatView;

    PacketFloatVisibilityListener(CommonPacketFloatView view) {
        this.floatView = view;
    }

    @Override
    public void onStateChanged(boolean bl) {
        if (bl) {
            this.floatView.taskFloatView.setVisibility(View.GONE);
            return;
        }
        if (!this.floatView.taskFloatView.hasTask()) return;
        this.floatView.taskFloatView.setVisibility(View.VISIBLE);
    }
}
