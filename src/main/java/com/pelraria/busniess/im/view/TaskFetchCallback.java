/*
 * Handles the room id returned for a float task by sending a video room invite to the task view's
 * conversation and target account. Request errors are ignored.
 */
package com.pelraria.busniess.im.view;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.busniess.im.bean.FloatTaskBean;
import com.pelraria.chat.message.MessageSender;
import com.tencent.imsdk.TIMValueCallBack;

class TaskFetchCallback implements RequestCallback<String> {
    final FloatTaskView view;
    final FloatTaskBean bean;

    TaskFetchCallback(FloatTaskView view, FloatTaskBean bean) {
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }

    @Override
    public void onSuccess(String roomId) {
        if (!TextUtils.isEmpty(roomId)) {
            // Task id "3" selects remote video type 32 and every other id selects 31. An empty or
            // null room id sends nothing.
            final int remoteVideoType = "3".equals(bean.getId()) ? 32 : 31;
            MessageSender.sendVideoRoomInvite(false, roomId, view.conversationId, view.toAccId,
                    remoteVideoType, 2099, 2, (TIMValueCallBack) null);
        }
    }
}
