/*
 * One-shot global-layout listener for a video view in a VideoAnchorSeatsLayout's videoContainer.
 * On the first layout pass it unregisters itself, then removes the view if the Seat has no user,
 * or stretches it to MATCH_PARENT in both directions.
 */
package com.pelraria.busniess.chatroom.video.view.seatview;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.pelraria.busniess.chatroom.bean.Seat;

 class AnchorSeatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final VideoAnchorSeatsLayout layout;
	final View view;
	final Seat seat;

	AnchorSeatLayoutListener(VideoAnchorSeatsLayout layout, View view, Seat seat) {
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
			// A view that has moved to another parent since registration keeps its current params.
			if (view.getParent() == layout.videoContainer) {
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);
				view.setLayoutParams(params);
			}
		}
	}
}
