/*
 * Applies the relation-check reply for accId, which queryFollowState registers, to the focus icon
 * of a VideoBlindDateSeatsLayout.
 */
package com.pelraria.busniess.chatroom.video.view.seatview;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.friends.base.constants.FriendsCodes;
import com.pelraria.friends.listener.PairResultListener;

 class BlindDateFollowStateCallback implements PairResultListener {
	final VideoBlindDateSeatsLayout layout;
	final String accId;

	BlindDateFollowStateCallback(VideoBlindDateSeatsLayout layout, String accId) {
		this.layout = layout;
		this.accId = accId;
	}

	@Override
	public void onResult(String result, String desc) {
		// The reply is applied only when result is "200" and the bound seat still holds accId;
		// stale or failed replies leave focusIcon as it was.
		if (layout.seat != null && !layout.seat.isNoUser()
				&& TextUtils.equals(accId,
				layout.seat.getUser().getAccId())
				&& TextUtils.equals("200", result)) {
			// A desc equal to FriendsCodes.defaultCode or codeThree hides focusIcon; any other
			// desc shows it.
			if (TextUtils.equals(FriendsCodes.defaultCode, desc) ||
					TextUtils.equals(FriendsCodes.codeThree, desc)) {
				layout.focusIcon.setVisibility(View.GONE);
			} else {
				layout.focusIcon.setVisibility(View.VISIBLE);
			}
		}
	}
}
