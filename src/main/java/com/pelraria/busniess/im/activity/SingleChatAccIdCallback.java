/*
 * Receives the account id of SingleChatActivity's chat partner. A non-blank id is stored in
 * chatInfo before the accept status, online status and pupil task calls run. Blank ids and errors
 * leave the activity unchanged.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.callback.RequestCallback;
import com.pelraria.common.drawable.StringUtils2;

class SingleChatAccIdCallback implements RequestCallback<String> {

    final SingleChatActivity chatActivity;

    SingleChatAccIdCallback(SingleChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess(String accId) {
        if (!StringUtils2.isBlank(accId)) {
            this.chatActivity.chatInfo.setAccId(accId);
            this.chatActivity.loadAcceptStatus();
            this.chatActivity.loadOnlineStatus();
            this.chatActivity.setupPupilTask();
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

}
