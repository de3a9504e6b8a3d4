/*
 * Handles the cancel-button callback of a common dialog by closing it and then asking the
 * live-room API for the live flag of the current live id. The answer goes to
 * ClearGiftCountCallback, which holds this listener to reach the container.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;

/**
 * 确认清空本场礼物回调
 */
class ClearGiftConfirmListener implements CommonDialog.CancelListener {

    final AudioViewContainer container;

    ClearGiftConfirmListener(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onCancel(Dialog dialog, View view) {
        // The dialog may be null, so dismissal is guarded, but the fetch below runs either way.
        if (dialog != null) {
            dialog.dismiss();
        }
        LiveRoomApi.fetchLiveFlag(ChatRoomState.getInstance().getLiveId(), new ClearGiftCountCallback(this));
    }
}
