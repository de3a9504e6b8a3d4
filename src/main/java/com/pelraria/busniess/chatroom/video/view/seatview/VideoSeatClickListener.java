/*
 * Click handler for a video tile. After tracking the click, it passes the layout's current index
 * and seat to seatUpdateCallback when one is set.
 */
package com.pelraria.busniess.chatroom.video.view.seatview;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

 class VideoSeatClickListener implements View.OnClickListener {
	final VideoSeatsLayout layout;

	VideoSeatClickListener(VideoSeatsLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		TrackMethodHook.onClick(view);
		if (layout.seatUpdateCallback != null) {
			layout.seatUpdateCallback.onSeatUpdated(layout.index, layout.seat);
		}
	}
}
