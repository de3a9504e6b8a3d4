/*
 * Handles a tap on a close-friend row. LiveStatusManager first tries to join the friend's live
 * session, and only if that call returns false does the listener open UserDetailActivity for the
 * friend's account.
 */
package com.pelraria.busniess.friends.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.b.m.callbacks.LiveStatusManager;
import com.pelraria.channel.XMParams;
import com.pelraria.busniess.friends.bean.CloseFriendBean;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.drawable.ActivityNavigator;

class CloseFriendClickListener implements View.OnClickListener {
	final CloseFriendAdapter adapter;
	final CloseFriendBean bean;

	CloseFriendClickListener(CloseFriendAdapter closeFriendAdapter,
			CloseFriendBean closeFriendBean) {
		this.adapter = closeFriendAdapter;
		this.bean = closeFriendBean;
	}

	@Override
	public void onClick(View v) {
		TrackMethodHook.onClick(v);
		// Passes the bean's status, invite code, live type, live id and account with the fixed
		// source argument "2"; a true result means the tap was handled there.
		if (LiveStatusManager.getInstance().joinLiveInvite(adapter.context,
				bean.getUstatus(), bean.getInviteCode(), bean.getLiveType(),
				bean.getLiveId(), bean.getAccid(), "2")) {
			return;
		} else {
			Bundle bundle = new Bundle();
			bundle.putString(UserDetailActivity.tagAccidKey, bean.getAccid());
			// d_3 is 1 only when the account equals XMParams.getAccountId(), and 0 otherwise.
			if (TextUtils.equals(XMParams.getAccountId(), bean.getAccid())) {
				bundle.putInt(UserDetailActivity.tagTypeKey, 1);
			} else {
				bundle.putInt(UserDetailActivity.tagTypeKey, 0);
			}
			ActivityNavigator.startActivity(adapter.context,
					UserDetailActivity.class, bundle);
		}
	}
}
