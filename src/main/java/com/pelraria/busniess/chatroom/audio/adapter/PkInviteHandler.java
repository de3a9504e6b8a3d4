/*
 * Shows the invite-failed toast on the main thread for any message it handles.
 * PkInviteClickListener posts such a message two seconds after each invite, and PkInviteCallback
 * removes it when a result arrives first.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraria.toast.UserErrorToaster;

class PkInviteHandler extends Handler {
    final AudioPkFamilyAdapter adapter;

    PkInviteHandler(AudioPkFamilyAdapter adapter, Looper mainLooper) {
        super(mainLooper);
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        UserErrorToaster.showErrorMessage("邀请失败");
    }
}
