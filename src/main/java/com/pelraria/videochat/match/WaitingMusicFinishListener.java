/*
 * Releases the manager's current waiting-music player when playback finishes. It leaves the field
 * set, and playWaitingMusic starts a player only while that field is null.
 */
package com.pelraria.videochat.match;

import com.pelraria.videochat.call2.SoundPlayer;

class WaitingMusicFinishListener implements SoundPlayer.OnFinishListener {
	final StartWaitingMusicTask owner;

	WaitingMusicFinishListener(StartWaitingMusicTask task) {
		this.owner = task;
	}

	@Override
	public void onFinish() {
		if (this.owner.owner.waitingMusic != null) {
			this.owner.owner.waitingMusic.release();
		}
	}
}
