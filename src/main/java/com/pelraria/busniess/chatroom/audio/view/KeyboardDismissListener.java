/*
 * Uses the container's skipNextShow flag to note an emoji panel change while the comment dialog is
 * open. The next dismiss consumes the flag and reapplies the keyboard-height layout through
 * hideChatForKeyboard, unless keepVisible is set.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.common.keyboard.util.KeyboardUtils;
import com.pelraria.comment.callback.CommentDialogCallback;

class KeyboardDismissListener implements CommentDialogCallback {
	final AudioViewContainer container;

	KeyboardDismissListener(AudioViewContainer container) {
		this.container = container;
	}

	@Override
	public void onDismiss() {
		// keepVisible takes precedence. The pending restore is dropped without applying any
		// height.
		if (this.container.keepVisible) {
			this.container.skipNextShow = false;
			return;
		}
		if (this.container.skipNextShow) {
			this.container.skipNextShow = false;
			this.container.hideChatForKeyboard(KeyboardUtils.getKeyboardHeight());
		}
	}

	@Override
	public void onEmojiPanelChange() {
		this.container.skipNextShow = true;
	}
}
