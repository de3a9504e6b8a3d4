/*
 * Dismiss listener for the recommend dialog; removing all pending messages stops the countdown
 * however the dialog was closed.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.content.DialogInterface;

class RecommendAnchorDismissListener implements DialogInterface.OnDismissListener {

	final RecommendAnchorOneDialog dialog;

	RecommendAnchorDismissListener(RecommendAnchorOneDialog recommendAnchorOneDialog) {
		this.dialog = recommendAnchorOneDialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.dialog.countdownHandler.removeCallbacksAndMessages(null);
	}
}
