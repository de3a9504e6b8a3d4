/*
 * Click handler for a family video tile. After tracking the click, it reports the layout's
 * position and seat to seatUpdateCallback, and does nothing when no callback is set.
 */
package com.pelraria.busniess.chatroom.video.view.seatview;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

 class FamilySeatClickListener implements View.OnClickListener {
	final FamilyVideoSeatsLayout layout;

	FamilySeatClickListener(FamilyVideoSeatsLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		TrackMethodHook.onClick(view);
		if (layout.seatUpdateCallback != null) {
			layout.seatUpdateCallback.onSeatUpdated(layout.position, layout.seat);
		}
	}
}
