/*
 * Creates the waiting-music player on the pool thread that playWaitingMusic hands it to, and
 * starts the random waiting track with a listener that releases the player when playback finishes.
 */
package com.pelraria.videochat.match;

import com.pelraria.videochat.call2.SoundPlayer;

class StartWaitingMusicTask implements Runnable {
	final RandomMatchManager owner;

	StartWaitingMusicTask(RandomMatchManager manager) {
		this.owner = manager;
	}

	@Override
	public void run() {
		this.owner.waitingMusic = new SoundPlayer();
		owner.waitingMusic.play("random_waiting.mp3", true,
				new WaitingMusicFinishListener(this));
	}
}
