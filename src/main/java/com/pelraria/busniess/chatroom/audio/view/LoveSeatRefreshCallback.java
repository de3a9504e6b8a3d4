/*
 * Completion callback that dismisses the love layout's loading indicator whatever Boolean result,
 * null included, it receives.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;

class LoveSeatRefreshCallback implements CompleteCallback<Boolean> {
	final AudioSeatsLayoutLove layout;

	LoveSeatRefreshCallback(AudioSeatsLayoutLove love) {
		this.layout = love;
	}

	@Override
	public void onComplete(Boolean value) {
		layout.dismissLoading();
	}
}
