/*
 * Handles an IM user profile lookup for a face message. On success it shows the message with the
 * profile's nickname. Errors are ignored, so nothing is shown when the lookup fails.
 */
package com.pelraria.busniess.chat.holder;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.tencent.imsdk.TIMUserProfile;

import org.json.JSONObject;

/**
 * 用户信息回调
 */
class UserProfileCallback implements RequestCallback<TIMUserProfile> {

    String accountId;
    JSONObject json;
    ChatFaceMsgHolder holder;

    UserProfileCallback(ChatFaceMsgHolder holder, String accountId, JSONObject json) {
        this.holder = holder;
        this.accountId = accountId;
        this.json = json;
    }

    @Override
    public void onSuccess(TIMUserProfile data) {
        // Skips a null profile or one whose identifier differs from the requested account. This
        // prevents a reply for another user from filling this holder.
        if (null != data && TextUtils.equals(accountId, data.getIdentifier())) {
            holder.showFaceMessage(json, data.getNickName());
        }
    }

    @Override
    public void onError(int code, String desc) {

    }
}
