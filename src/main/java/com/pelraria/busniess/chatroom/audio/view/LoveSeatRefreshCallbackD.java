/*
 * SeatSelection completion that does nothing but dismiss the love layout's loading indicator, so
 * the loading ends even when the selection is null.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.busniess.chatroom.bean.SeatSelection;

class LoveSeatRefreshCallbackD implements CompleteCallback<SeatSelection> {
	final AudioSeatsLayoutLove layout;

	LoveSeatRefreshCallbackD(AudioSeatsLayoutLove love) {
		this.layout = love;
	}

	@Override
	public void onComplete(SeatSelection selection) {
		layout.dismissLoading();
	}
}
