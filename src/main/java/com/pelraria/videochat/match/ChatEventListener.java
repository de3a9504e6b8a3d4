/*
 * Reacts to signals pushed over the long connection during a random match by changing the shared
 * RandomMatchManager state. Enter signals cancel the pending enter-failure report. Success signals
 * store the invite code and accid and schedule a dial on eventHandler. User-list signals refresh
 * the image list, and a not-sufficient signal leaves the chat. The success and not-sufficient
 * branches act only when the account's sex value is "1".
 */
package com.pelraria.videochat.match;

import android.os.Message;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.videochat.callback.CallSignalListener;

import org.json.JSONArray;
import org.json.JSONObject;

class ChatEventListener implements CallSignalListener {
	final RandomMatchManager owner;

	ChatEventListener(RandomMatchManager manager) {
		this.owner = manager;
	}

	@Override
	public void onRingStart() {
	}

	@Override
	public void onRingEnd() {
	}

	@Override
	public void onSignalReceived(JSONObject message, String signalType) {
		int i;
		switch (signalType) {
			case "VIDEO_ENTER":
			case "AUDIO_ENTER":
				// Clearing timeoutHandler drops the enter-failure report that onEnterChat queued 5
				// seconds ahead.
				this.owner.timeoutHandler.removeCallbacksAndMessages(null);
				break;
			case "AUDIO_SUCCESS":
			case "VIDEO_SUCCESS":
				if (message != null && TextUtils.equals("1",
						AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
					// Clearing earlier messages leaves at most one dial pending, so a repeated
					// success signal restarts the delay instead of dialing twice.
					this.owner.eventHandler.removeCallbacksAndMessages(null);
					this.owner.inviteCode = message.optString("inviteCode");
					this.owner.accid = message.optString("accid");
					Message msg = this.owner.eventHandler.obtainMessage();
					msg.what = 1;
					// the first call after entering waits longer before dialing
					if (this.owner.justEntered) {
						this.owner.justEntered = false;
						this.owner.eventHandler.sendMessageDelayed(msg, 3000L);
					} else {
						owner.eventHandler.sendMessageDelayed(msg, 10L);
					}
				}
				break;
			case "VIDEO_USERS":
			case "AUDIO_USERS":
				if (message != null) {
					try {
						JSONArray imagesArray = message.optJSONArray("image");
						// The list is replaced only when more than 50 images arrive: 60 images
						// clear it and refill it with all 60, while 30 leave the old entries. A
						// missing array ends in the catch block and leaves the list unchanged.
						if (imagesArray.length() > 50) {
							this.owner.userImages.clear();
							for (i = 0; i < imagesArray.length(); i++) {
								this.owner.userImages.add(imagesArray.getString(i));
							}
						}
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				}
				break;
			case "NOT_SUFFICIENT":
				if (TextUtils.equals("1",
						AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
					this.owner.leaveChat();
					EventDispatcher.getInstance().sendEvent(154);
				}
				break;
		}
	}
}
