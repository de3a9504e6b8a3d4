/*
 * Result handler for the at-message send. On success the message is added to the container's chat,
 * pending message 5 is removed from guideHandler, and event 165 is dispatched.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.DataCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.community.dialog.VerifyTipsDialog;

class LiveMessageSendCallback implements DataCallback<MessageInfo> {
	final LiveTextSendListener sender;

	LiveMessageSendCallback(LiveTextSendListener listener) {
		this.sender = listener;
	}

	@Override
	public void onDataLoaded(int i, String errorMsg, MessageInfo message) {
		// Nothing is shown once the activity is gone, so no dialog or toast is opened on a
		// finished activity.
		if (ActivityUtils.isActivityGone(sender.container.activity)) {
			return;
		}
		if (i == 10100) {
			VerifyTipsDialog d = new VerifyTipsDialog(sender.container.activity, 2);
			d.show();
		} else if (i == 10101 || i == 213) {
			sender.container.addMessage(message);
		} else {
			// Any other code shows the error text as a toast, and only when that text is not
			// blank.
			if (!StringUtils2.isBlank(errorMsg)) {
				UserErrorToaster.showErrorMessage(errorMsg);
			}
		}
	}

	@Override
	public void onSuccess(MessageInfo message) {
		sender.container.addMessage(message);
		sender.container.guideHandler.removeMessages(5);
		EventDispatcher.getInstance().sendEvent(165);
	}
}
