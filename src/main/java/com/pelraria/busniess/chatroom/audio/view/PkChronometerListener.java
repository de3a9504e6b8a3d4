/*
 * PK timer listener that acts only while live info is present. Depending on PkManager's mode, it
 * starts the final count-down once or closes the PK at zero.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.live.utils.CustomChronometer;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.PkManager;

class PkChronometerListener implements CustomChronometer.TimerListener {
	final AudioSeatsLayoutPK pkLayout;

	PkChronometerListener(AudioSeatsLayoutPK pk) {
		this.pkLayout = pk;
	}

	@Override
	public void onTick(long remaining) {
		if (ChatRoomState.getInstance().getLiveInfo() == null) {
			return;
		}
		// pkRunning makes this fire once: a tick of 9 starts it, and at 8 the flag is already set.
		// The flag is set in every mode, but the animation starts only in mode 1.
		if (remaining <= 9 && !pkLayout.pkRunning && remaining > 0) {
			pkLayout.pkRunning = true;
			if (PkManager.getInstance().getPkMode() == 1) {
				pkLayout.countDownView.startCountDown((int) remaining, new PkCountDownFinishListener(this));
			}
		} else if (remaining == 0 && (PkManager.getInstance().getPkMode() == 2 || PkManager.getInstance().getPkMode() == 3)) {
			pkLayout.onCloseRequested();
			pkLayout.tvTimeDesc.setText("倒计时");
		}
	}
}
