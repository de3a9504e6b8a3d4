/*
 * Click handler for the send-gift icon. After tracking the click, it sends event 119 with the seat
 * user's accId, but only when the bound seat has a user. It expects bindSeat to have set
 * layout.seat already.
 */
package com.pelraria.busniess.chatroom.video.view.seatview;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.EventDispatcher;

 class BlindDateGiftClickListener implements View.OnClickListener {
	final VideoBlindDateSeatsLayout layout;

	BlindDateGiftClickListener(VideoBlindDateSeatsLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		TrackMethodHook.onClick(v);
		if (!layout.seat.isNoUser()) {
			EventDispatcher.getInstance().sendEventWithData(119, layout.seat.getUser().getAccId());
		}
	}
}
