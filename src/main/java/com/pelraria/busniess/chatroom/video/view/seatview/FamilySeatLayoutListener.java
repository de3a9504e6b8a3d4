/*
 * One-shot global-layout listener for a video view in a FamilyVideoSeatsLayout's videoContainer.
 * On the first layout pass it unregisters itself, then removes the view if the Seat has no user,
 * or resets it to MATCH_PARENT with RelativeLayout params if it is still in videoContainer.
 */
package com.pelraria.busniess.chatroom.video.view.seatview;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.pelraria.busniess.chatroom.bean.Seat;

 class FamilySeatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final FamilyVideoSeatsLayout layout;
	final View view;
	final Seat seat;

	FamilySeatLayoutListener(FamilyVideoSeatsLayout layout, View view, Seat seat) {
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
