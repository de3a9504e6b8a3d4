/*
 * Adjusts the input field's right margin when the manager-status request returns true. A false
 * result or an error leaves the layout unchanged.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.callback.RequestCallback;

/**
 * 群管理状态请求监听器，结果为真时调整输入框右侧边距。
 */
class GroupChatManagerListener implements RequestCallback<Boolean> {

    final GroupChatActivity activity;

    GroupChatManagerListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean isManager) {
        if (isManager) {
            activity.chatLayout.getInputLayout().setInputRightMargin(true);
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {

    }
}
