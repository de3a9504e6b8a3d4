/*
 * Sends a re-enter report that reenter posts 3 seconds ahead, and skips it if the chat was left in
 * the meantime.
 */
package com.pelraria.videochat.match;

class ReenterEventTask implements Runnable {
	final RandomMatchManager owner;

	final String eventName;

	ReenterEventTask(RandomMatchManager manager, String eventName) {
		this.owner = manager;
		this.eventName = eventName;
	}

	@Override
	public void run() {
		if (this.owner.connected) {
			this.owner.reportEvent(eventName, owner.getUserType());
		}
	}
}
