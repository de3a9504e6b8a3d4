/*
 * Reacts to a follow result for a VideoAnchorSeatsLayout and its LiveInfo. When b is true it sets
 * the LiveInfo's followed flag to "1", hides the layout's followIcon, shows a toast and sends
 * event 131; when b is false nothing changes.
 */
package com.pelraria.busniess.chatroom.video.view.seatview;

import android.view.View;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.friends.listener.BooleanResultListener;

 class AnchorFollowCallback implements BooleanResultListener {
	final VideoAnchorSeatsLayout layout;
	final LiveInfo info;

	AnchorFollowCallback(VideoAnchorSeatsLayout layout, LiveInfo info) {
		this.layout = layout;
		this.info = info;
	}

	@Override
	public void onResult2(String s, boolean b) {
		if (b) {
			info.setFollowed("1");
			layout.followIcon.setVisibility(View.GONE);
			UserErrorToaster.showErrorMessage("关注成功");
			EventDispatcher.getInstance().sendEvent(131);
		}
	}
}
