/*
 * Click handler for the focus icon: it reports the view to TrackMethodHook, then calls followUser
 * on the owning VideoBlindDateSeatsLayout.
 */
package com.pelraria.busniess.chatroom.video.view.seatview;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

 class BlindDateFollowClickListener implements View.OnClickListener {
	final VideoBlindDateSeatsLayout layout;

	BlindDateFollowClickListener(VideoBlindDateSeatsLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		TrackMethodHook.onClick(v);
		layout.followUser();
	}
}
