/*
 * Cancel listener that dismisses the dialog, tells the container's bridge listener about the kick,
 * and then calls LiveRoomApi.setSubLiveType for the current live with the stored value, sending
 * the result to SubLiveTypeCallback.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;

class SeatRemoveConfirmListener implements CommonDialog.CancelListener {
    final AudioViewContainer container;
    final String subLiveType;

    SeatRemoveConfirmListener(AudioViewContainer container, String s) {
        this.container = container;
        this.subLiveType = s;
    }

    @Override
    public void onCancel(Dialog dialog, View view) {
            if (dialog != null) {
                dialog.dismiss();
            }
            container.bridgeListener.onKicked();
            LiveRoomApi.setSubLiveType(ChatRoomState.getInstance().getLiveId(), String.valueOf(subLiveType), 
            new SubLiveTypeCallback(this)
            );
    }
}
