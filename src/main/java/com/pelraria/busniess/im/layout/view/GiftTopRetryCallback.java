package com.pelraria.busniess.im.layout.view;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;

/** Result of taking the viewed user off the mic (leave-seat for a match party). */
class GiftTopRetryCallback implements CompleteCallback<Boolean> {
    final ChatRoomGiftTopUserInfoView view;

    GiftTopRetryCallback(ChatRoomGiftTopUserInfoView view) {
        this.view = view;
    }

    @Override
    public void onComplete(Boolean success) {
        if (success != null && success) {
            UserErrorToaster.showErrorMessage("已抱下麦");
        }
    }
}
