/*
 * Handles the result of each outgoing random-match call. A rejection with pre-check code 210
 * leaves the chat. Other rejections re-enter matching up to five times, and after that the chat is
 * left and a retry dialog is shown. An accepted call resets the retry count.
 */
package com.pelraria.videochat.match;

import android.app.Activity;

import com.pelraria.dialog.DialogFactory;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.videochat.callback.VideoChatListener;

class MatchCallListener implements VideoChatListener {
	final RandomMatchManager owner;
	private int maxRetryCount = 5;
	/**
	 * Counts consecutive rejections; RetryDialogListener also resets it to 0.
	 */
	int retryCount;
	MatchCallListener(RandomMatchManager manager) {
		this.owner = manager;
	}

	@Override
	public void onCallRejected(VideoChatParam param) {
		if (param.getPreCheckErrCode() == 210) {
			this.owner.leaveChat();
			EventDispatcher.getInstance().sendEvent(154);
		} else {
			// With maxRetryCount 5, rejections one through five re-enter, and the sixth leaves the
			// chat and shows the dialog.
			if (this.retryCount < this.maxRetryCount) {
				this.owner.reenter(param.getCallType());
				this.retryCount++;
			} else {
				this.owner.leaveChat();
				try {
					if (this.owner.retryDialog != null && this.owner.retryDialog.isShowing()) {
						// Returning here while a dialog is already showing also skips the
						// onDialFailed call below.
						return;
					}
					Activity activity = ActivityStack.top();
					this.owner.retryDialog = DialogFactory.showThreeButtonDialog(activity,
							"匹配失败是否重新开始匹配", "取消", "确定",
							new RetryDialogListener(this));
					this.owner.retryDialog.show();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		}
		this.owner.onDialFailed("拨打失败");
	}

	@Override
	public void onCallAccepted(VideoChatParam param) {
		this.retryCount = 0;
	}
}
