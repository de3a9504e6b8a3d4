/*
 * Handles the reply to a follow request that VideoBlindDateSeatsLayout.followUser sends for the
 * user accId.
 */
package com.pelraria.busniess.chatroom.video.view.seatview;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.friends.listener.BooleanResultListener;

 class BlindDateFollowCallback implements BooleanResultListener {
	final VideoBlindDateSeatsLayout layout;
	final String accId;

	BlindDateFollowCallback(VideoBlindDateSeatsLayout layout, String accId) {
		this.layout = layout;
		this.accId = accId;
	}

	@Override
	public void onResult2(String s, boolean b) {
		// A reply that arrives after the tile was rebound to another user or emptied is dropped,
		// so it cannot hide the wrong user's focusIcon.
		if (layout.seat != null && !layout.seat.isNoUser() && TextUtils.equals(accId,
				layout.seat.getUser().getAccId()) && b) {
			layout.focusIcon.setVisibility(View.GONE);
			UserErrorToaster.showErrorMessage("关注成功");
			EventDispatcher.getInstance().sendEventWithData(214, accId);
		}
	}
}
