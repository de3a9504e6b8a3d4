/*
 * Receives a TIM user profile for the group chat. Both the success and the error callbacks are
 * empty, so a completed request changes nothing in the activity.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.callback.RequestCallback;
import com.tencent.imsdk.TIMUserProfile;

/**
 * 群聊用户资料回调。
 */
class GroupProfileCallback implements RequestCallback<TIMUserProfile> {
    final GroupChatActivity activity;

    GroupProfileCallback(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TIMUserProfile profile) {
        // profile数据无使用
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}
