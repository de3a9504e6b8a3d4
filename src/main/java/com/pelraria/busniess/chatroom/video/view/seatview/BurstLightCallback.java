/*
 * Completion callback tied to a VideoBindDateBurstLightSeatsLayout; onComplete returns without
 * reading the Boolean state or touching the layout.
 */
package com.pelraria.busniess.chatroom.video.view.seatview;

import com.pelraria.callback.CompleteCallback;

/**
 * 文件名：BurstLightCallback
 * 描 述：爆灯
 */
 class BurstLightCallback implements CompleteCallback<Boolean> {
	final VideoBindDateBurstLightSeatsLayout layout;

	BurstLightCallback(VideoBindDateBurstLightSeatsLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onComplete(Boolean state) {
	}
}
