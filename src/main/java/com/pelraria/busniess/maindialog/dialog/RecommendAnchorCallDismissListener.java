/*
 * Dismiss listener for the call invitation dialog; clearing the handler's queue ends the countdown
 * whichever way the dialog was closed.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.content.DialogInterface;

class RecommendAnchorCallDismissListener implements DialogInterface.OnDismissListener {

	final RecommendAnchorThreeDialog dialog;

	RecommendAnchorCallDismissListener(RecommendAnchorThreeDialog recommendAnchorThreeDialog) {
		this.dialog = recommendAnchorThreeDialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.dialog.countdownHandler.removeCallbacksAndMessages(null);
	}
}
