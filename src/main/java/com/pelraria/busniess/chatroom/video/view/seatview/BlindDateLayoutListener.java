/*
 * One-shot global-layout listener that VideoBlindDateSeatsLayout.bindSeat registers after it adds
 * a borrowed video view at half its old size. On the first layout pass it unregisters itself, then
 * removes the view if the seat has no user, or stretches it to MATCH_PARENT if it is still in
 * videoContainer.
 */
package com.pelraria.busniess.chatroom.video.view.seatview;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.pelraria.busniess.chatroom.bean.Seat;

 class BlindDateLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final VideoBlindDateSeatsLayout layout;
	final View view;
	/**
	 * This is the Seat given at registration, not the layout's current seat.
	 */
	final Seat seat;

	BlindDateLayoutListener(VideoBlindDateSeatsLayout layout, View view, Seat seat) {
		this.layout = layout;
		this.view = view;
		this.seat = seat;
	}

	@Override
	public void onGlobalLayout() {
		view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		if (seat.isNoUser()) {
			layout.videoContainer.removeView(view);
		} else {
			if (view.getParent() == layout.videoContainer) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				view.setLayoutParams(params);
			}
		}
	}
}
