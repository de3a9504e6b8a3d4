/*
 * Receives a loaded user card for RoomCardDialog. On success it resets the card, fills it and
 * shows the dialog; on error it shows the message. The optional CompleteCallback is then told true
 * or false.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.text.TextUtils;

import com.pelraria.busniess.live.bean.UserCardBean;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.live.callback.UserCardListener;

class UserCardCallback implements UserCardListener {
    final RoomCardDialog owner;
    final CompleteCallback callback;

    UserCardCallback(RoomCardDialog owner, CompleteCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCard(UserCardBean bean) {
        owner.resetCard();
        owner.fillUserCard(bean);
        owner.show();
        // The callback is notified only after show() has been called.
        if (callback != null) {
            callback.onComplete(true);
        }
    }

    @Override
    public void onError(String msg) {
        // An empty or null message shows no toast, but the callback still receives false.
        if (!TextUtils.isEmpty(msg)) {
            UserErrorToaster.showErrorMessage(msg);
        }
        if (callback != null) {
            callback.onComplete(false);
        }
    }
}
