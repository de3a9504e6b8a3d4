/*
 * Reacts to each chronometer tick during a PK while the room has live info. In mode 1 it starts
 * the count-down animation once when the time is nearly up. In modes 2 and 3 it ends the PK at
 * zero and resets the time label.
 */
package com.pelraria.busniess.live.pk.view;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.busniess.live.utils.CustomChronometer;

class ChronometerTickListener implements CustomChronometer.TimerListener {
    final LivePkBaseView pkView;

    ChronometerTickListener(LivePkBaseView view) {
        pkView = view;
    }

    @Override
    public void onTick(long seconds) {
        if (ChatRoomState.getInstance().getLiveInfo() == null) {
            return;
        }

        // This is true from 9 down to 1 and only until pkActive is set, so the animation starts
        // once per round. For example, ticks 10, 9, 8 give false, true, false.
        boolean nearEnd = seconds <= 9 && !pkView.pkActive && seconds > 0;
        if (nearEnd) {
            pkView.pkActive = true;
            if (PkManager.getInstance().getPkMode() == 1) {
                pkView.countDownAnim.startCountDown((int) seconds, new PkTimeSyncCallback(this));
                return;
            }
            return;
        }

        boolean isZero = seconds == 0;
        // At zero only modes 2 and 3 end the PK here. Mode 1 gets no action on that tick.
        if (isZero && (PkManager.getInstance().getPkMode() == 2 || PkManager.getInstance().getPkMode() == 3)) {
            pkView.onPkEnd();
            pkView.timeDescText.setText("倒计时");
        }
    }
}
