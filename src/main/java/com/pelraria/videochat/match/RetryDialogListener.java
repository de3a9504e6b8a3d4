/*
 * Handles the buttons of the retry dialog that MatchCallListener shows after repeated rejections.
 * Confirm enters the chat again and resets the retry count. Cancel stops matching: it finishes the
 * random match chat screen if that is on top, and calls endMatch otherwise.
 */
package com.pelraria.videochat.match;

import android.app.Activity;

import com.pelraria.dialog.DialogFactory;
import com.pelraria.domain.ActivityStack;
import com.pelraria.busniess.randommach.activity.RandomMatchChatActivity;

class RetryDialogListener implements DialogFactory.ThreeButtonCallback {
	final MatchCallListener owner;

	RetryDialogListener(MatchCallListener listener) {
		this.owner = listener;
	}

	@Override
	public void onConfirm() {
		this.owner.owner.onEnterChat();
		this.owner.retryCount = 0;
	}

	@Override
	public void onCancel() {
		Activity activity = ActivityStack.top();
		if (activity instanceof RandomMatchChatActivity) {
			this.owner.owner.matching = false;
			activity.finish();
		} else {
			if (this.owner.owner.matching) {
				// Matching is cleared first because endMatch does nothing while it is true.
				this.owner.owner.matching = false;
				this.owner.owner.endMatch();
			}
		}
	}
}
