/*
 * Receives the partner's acc id fetched by invite code, stores it on the single chat's chat info
 * and then opens the user detail page. An error leaves every field unchanged.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.callback.RequestCallback;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.StringUtils2;

class AccIdCallback implements RequestCallback<String> {
    final MessageInfo message;

    final SingleChatMessageItemListener outer;

    AccIdCallback(SingleChatMessageItemListener singleChatMessageItemListener, MessageInfo message) {
        outer = singleChatMessageItemListener;
        this.message = message;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }

    @Override
    public void onSuccess(String accId) {
        // A blank id is ignored, so the detail page opens only once a non-blank acc id has been
        // stored.
        if (!StringUtils2.isBlank(accId)) {
            outer.activity.chatInfo.setAccId(accId);
            outer.activity.openUserDetail(message.isSelf());
        }
    }
}
