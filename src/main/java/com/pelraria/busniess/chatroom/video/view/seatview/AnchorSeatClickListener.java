/*
 * Click handler that first reports the view to TrackMethodHook.onClick and then calls
 * requestFollow on the VideoAnchorSeatsLayout it was built with.
 */
package com.pelraria.busniess.chatroom.video.view.seatview;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

 class AnchorSeatClickListener implements View.OnClickListener {
	final VideoAnchorSeatsLayout layout;

	AnchorSeatClickListener(VideoAnchorSeatsLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		TrackMethodHook.onClick(view);
		layout.requestFollow();
	}
}
