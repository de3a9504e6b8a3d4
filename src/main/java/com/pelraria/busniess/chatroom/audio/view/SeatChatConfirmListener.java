/*
 * Confirm listener that dismisses the dialog, if there is one, then sends a join request for the
 * current live id with the stored text and reports view event 54.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;

class SeatChatConfirmListener implements CommonDialog.ConfirmListener {
	final AudioSeatsLayoutNormal seatsLayout;
	final String text;

	SeatChatConfirmListener(AudioSeatsLayoutNormal normal, String s) {
		this.seatsLayout = normal;
		this.text = s;
	}

	@Override
	public void onConfirm(Dialog dialog, View view) {
			if (dialog != null) {
				dialog.dismiss();
			}
			// The request is sent even when the dialog is null.
			LiveRoomApi.requestJoin(ChatRoomState.getInstance().getLiveId(), text);
			ViewReporter.reportDetailed("54",1,"","",null);
	}
}
