/*
 * Confirm handler for a love-room dialog. It closes the dialog, shows loading on layout and
 * cancels the follow of targetId. LoveRefreshCallback hides the loading when the call completes.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.busniess.chatroom.manager.LoveRoomApi;

/**
 * LoveConfirmListener 持有 layout 和 targetId：关闭弹框、显示 loading 后调用 cancelFollow。
 */
class LoveConfirmListener implements CommonDialog.ConfirmListener {

    final AudioSeatsLayoutLove layout;
    final String targetId;

    LoveConfirmListener(AudioSeatsLayoutLove layout, String targetId) {
        this.layout = layout;
        this.targetId = targetId;
    }

    @Override
    public void onConfirm(Dialog dialog, View cancelButton) {
        if (dialog != null) dialog.dismiss();
        // Loading is shown before the request starts, so the callback's dismissLoading comes after
        // it on the same layout.
        layout.showLoading();
        LoveRoomApi.cancelFollow(targetId, new LoveRefreshCallback(this));
    }
}
