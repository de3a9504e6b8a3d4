package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.common.keyboard.util.KeyboardUtils;
import com.pelraria.comment.callback.CommentDialogCallback;

/**
 * Restores the keyboard height after the comment dialog closes, but only if the emoji panel
 * changed while it was open.
 */
class KeyboardDismissListener implements CommentDialogCallback {
	final AudioViewContainer container;

	KeyboardDismissListener(AudioViewContainer container) {
		this.container = container;
	}

	@Override
	public void onDismiss() {
		// skipRestore takes precedence. The pending restore is dropped without applying any
		// height.
		if (this.container.skipRestore) {
			this.container.restoreKeyboard = false;
			return;
		}
		if (this.container.restoreKeyboard) {
			this.container.restoreKeyboard = false;
			this.container.applyKeyboardHeight(KeyboardUtils.getKeyboardHeight());
		}
	}

	@Override
	public void onEmojiPanelChange() {
		this.container.restoreKeyboard = true;
	}
}
