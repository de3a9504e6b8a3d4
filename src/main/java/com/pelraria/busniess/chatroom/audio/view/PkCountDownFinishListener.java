/*
 * Runs when the PK count-down animation ends. With live info present, it restarts the layout's
 * count-down and then submits the PK result.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.live.pk.view.PkCountDownAnim;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.PkManager;

class PkCountDownFinishListener implements PkCountDownAnim.OnFinishListener {
	final PkChronometerListener listener;

	PkCountDownFinishListener(PkChronometerListener pkListener) {
		this.listener = pkListener;
	}

	@Override
	public void onFinish() {
		if (ChatRoomState.getInstance().getLiveInfo() == null) {
			return;
		}
		// Mode 1 restarts from the match time; every other mode passes the PK id to
		// startCountDown.
		if (PkManager.getInstance().getPkMode() == 1) {
			listener.pkLayout.startCountDown(PkManager.getInstance().getMatchTime());
		} else {
			listener.pkLayout.startCountDown(PkManager.getInstance().getPkId());
		}
		listener.pkLayout.submitPkResult();
	}
}
