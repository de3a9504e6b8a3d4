/*
 * Runs when the near-end count-down animation finishes. If the room still has live info, it
 * restarts the PK view's timer and shows the result.
 */
package com.pelraria.busniess.live.pk.view;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.PkManager;

class PkTimeSyncCallback implements PkCountDownAnim.OnFinishListener {
    final ChronometerTickListener tickListener;

    PkTimeSyncCallback(ChronometerTickListener listener) {
        tickListener = listener;
    }

    @Override
    public void onFinish() {
        if (ChatRoomState.getInstance().getLiveInfo() == null) {
            return;
        }
        LivePkBaseView pkView = tickListener.pkView;
        // Mode 1 restarts the timer from the match time. Every other mode passes getPkId as the
        // timer value.
        long timerValue = PkManager.getInstance().getPkMode() == 1
                ? PkManager.getInstance().getMatchTime() : PkManager.getInstance().getPkId();
        pkView.startCountDown(timerValue);
        tickListener.pkView.showResult();
    }
}
