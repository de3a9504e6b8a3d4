/*
 * Applies a fetched user profile to SingleChatActivity. The nickname becomes the chat name, the
 * title is refreshed, and the gender is stored. Errors, a null profile or a finishing activity
 * change nothing.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.tencent.imsdk.TIMUserProfile;

class SingleChatProfileCallback implements RequestCallback<TIMUserProfile> {

    final SingleChatActivity chatActivity;

    SingleChatProfileCallback(SingleChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess(TIMUserProfile tIMUserProfile) {
        if (this.chatActivity.isFinishingOrDestroyed() || tIMUserProfile == null) {
            return;
        }
        boolean isEmpty = TextUtils.isEmpty(tIMUserProfile.getNickName());
        // An empty nickname keeps the current chat name, so a profile with "" does not blank the
        // title.
        this.chatActivity.chatInfo.setChatName(isEmpty ? this.chatActivity.chatInfo.getChatName() : tIMUserProfile.getNickName());
        this.chatActivity.refreshTitle();
        // The gender is set after refreshTitle, so the refresh just above runs before the new
        // gender is stored.
        this.chatActivity.chatInfo.setGender(tIMUserProfile.getGender());
    }

    @Override
    public void onError(int errorCode, String msg) {

    }

}
