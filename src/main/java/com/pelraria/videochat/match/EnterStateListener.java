/*
 * Sends the enter report again when the call is answered, but only while the manager is connected;
 * hang-ups are ignored.
 */
package com.pelraria.videochat.match;

import com.pelraria.videochat.callback.CallStateListener;

class EnterStateListener implements CallStateListener {
	final RandomMatchManager owner;

	EnterStateListener(RandomMatchManager manager) {
		this.owner = manager;
	}

	@Override
	public void onHangUp() {
	}

	@Override
	public void onAnswered() {
		if (this.owner.connected) {
			String eventType = "1".equals(owner.callType) ? "VIDEO_ENTER" : "AUDIO_ENTER";
			owner.reportEvent(eventType, owner.getUserType());
		}
	}
}
