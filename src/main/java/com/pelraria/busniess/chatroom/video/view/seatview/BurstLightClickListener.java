/*
 * Click handler that logs the click with TrackMethodHook and then has the owning
 * VideoBindDateBurstLightSeatsLayout send its burst-light request through sendBurstLightRequest.
 */
package com.pelraria.busniess.chatroom.video.view.seatview;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

/**
 * 文件名：BurstLightClickListener
 * 描 述：爆灯
 */
 class BurstLightClickListener implements View.OnClickListener {
	final VideoBindDateBurstLightSeatsLayout layout;

	BurstLightClickListener(VideoBindDateBurstLightSeatsLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		TrackMethodHook.onClick(view);
		layout.sendBurstLightRequest();
	}
}
