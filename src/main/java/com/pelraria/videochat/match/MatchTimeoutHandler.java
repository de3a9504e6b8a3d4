/*
 * Main-looper handler for the what 1 message that ChatEventListener posts after a success signal.
 * If matching has stopped while the page is paused, it detaches the signal listener and reports an
 * exit. Otherwise, while still connected and holding both an invite code and an accid, it dials an
 * outgoing call whose result goes to MatchCallListener.
 */
package com.pelraria.videochat.match;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.pelraria.domain.ActivityStack;
import com.pelraria.busniess.videochat.bean.CallConfigBean;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.videochat.call.VideoChatManager;

class MatchTimeoutHandler extends Handler {
	final RandomMatchManager owner;

	MatchTimeoutHandler(RandomMatchManager manager, Looper looper) {
		super(looper);
		this.owner = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			// This branch is checked first, so a paused page with matching off never dials, even
			// with an invite code stored.
			if (!owner.matching && owner.paused) {
				LongConnection.getInstance().removeStatusListener(owner.chatEventListener);
				owner.eventHandler.removeCallbacksAndMessages(null);
				owner.reportExit();
			} else if (owner.connected && !TextUtils.isEmpty(owner.inviteCode)
					&& !TextUtils.isEmpty(this.owner.accid)) {
				// Clearing the queue drops any other dial message still waiting, so only this one
				// places a call.
				owner.eventHandler.removeCallbacksAndMessages(null);
				CallConfigBean config = new CallConfigBean();
				config.setChannelName(owner.inviteCode);
				config.setCallType(owner.callType);
				config.setEngineType("random");
				config.setToken(this.owner.accid);
				VideoChatManager.getInstance().startOutgoingCall(
						ActivityStack.top(), config, owner.callListener);
			}
		}
	}
}
