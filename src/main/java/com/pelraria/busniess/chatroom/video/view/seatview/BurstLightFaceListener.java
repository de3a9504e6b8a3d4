/*
 * SeriesFaceManager animation callback for the burst-light effect. onStart does nothing, and
 * onFinish sends event 217 through EventDispatcher when the animation ends; the held layout is
 * never read.
 */
package com.pelraria.busniess.chatroom.video.view.seatview;

import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.pelraria.domain.EventDispatcher;

/**
 * 文件名：BurstLightFaceListener
 * 描 述：爆灯
 */
 class BurstLightFaceListener implements SeriesFaceManager.AnimationCallback {
	final VideoBindDateBurstLightSeatsLayout layout;

	BurstLightFaceListener(VideoBindDateBurstLightSeatsLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
		EventDispatcher.getInstance().sendEvent(217);
	}
}
