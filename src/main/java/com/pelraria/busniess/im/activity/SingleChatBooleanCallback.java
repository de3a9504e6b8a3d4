/*
 * Calls showNoticeByType on SingleChatActivity when the completed check reports true; a false
 * result does nothing.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.callback.CompleteCallback;

class SingleChatBooleanCallback implements CompleteCallback<Boolean> {

    final SingleChatActivity chatActivity;

    SingleChatBooleanCallback(SingleChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onComplete(Boolean b) {
        if (b) {
            this.chatActivity.showNoticeByType();
        }
    }

}
