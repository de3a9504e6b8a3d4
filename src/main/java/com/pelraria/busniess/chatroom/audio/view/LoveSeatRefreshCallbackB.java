/*
 * Boolean completion that ignores its result; any value, null or not, only dismisses the love
 * layout's loading.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;

class LoveSeatRefreshCallbackB implements CompleteCallback<Boolean> {
	final AudioSeatsLayoutLove layout;

	LoveSeatRefreshCallbackB(AudioSeatsLayoutLove love) {
		this.layout = love;
	}

	@Override
	public void onComplete(Boolean value) {
		layout.dismissLoading();
	}
}
