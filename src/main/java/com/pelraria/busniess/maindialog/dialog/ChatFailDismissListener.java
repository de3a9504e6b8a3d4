/*
 * Dismiss listener for the chat-fail dialog that drops every pending countdown message, so no tick
 * runs against a closed dialog.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.content.DialogInterface;

class ChatFailDismissListener implements DialogInterface.OnDismissListener {

	final RecommendAnchorChatFailDialog dialog;

	ChatFailDismissListener(RecommendAnchorChatFailDialog recommendAnchorChatFailDialog) {
		this.dialog = recommendAnchorChatFailDialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.dialog.countdownHandler.removeCallbacksAndMessages(null);
	}
}
