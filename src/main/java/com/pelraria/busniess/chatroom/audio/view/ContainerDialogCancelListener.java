/*
 * Dialog confirm listener whose only action is to dismiss the dialog passed in; when that dialog
 * is null the confirm does nothing.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

class ContainerDialogCancelListener implements CommonDialog.ConfirmListener {
	final AudioViewContainer container;

	ContainerDialogCancelListener(AudioViewContainer container) {
		this.container = container;
	}

	@Override
	public void onConfirm(Dialog dialog, View view) {
			if (dialog != null) {
				dialog.dismiss();
			}
	}
}
