package com.pelraria.busniess.chatroom.video.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;

/**
 * 关闭对话框并清空本场礼物币数
 */
class ClearGiftConfirmListener implements CommonDialog.ConfirmListener {

    final BaseVideoLiveView view;

    ClearGiftConfirmListener(BaseVideoLiveView view) {
        this.view = view;
    }

    @Override
    public void onConfirm(Dialog dialog, View tag) {
        // Runs from the dialog's confirm button. The dialog closes first, and the request runs even
        // when no dialog was passed.
        if (dialog != null) {
            dialog.dismiss();
        }
        // ClearGiftCoinsCallback receives the result and posts the notice only on true.
        LiveRoomApi.fetchLiveFlag(ChatRoomState.getInstance().getLiveId(), new ClearGiftCoinsCallback(ClearGiftConfirmListener.this));
    }
}
