/*
 * Shows the focus notice when the relation status request returns 2 or -1 and the activity is
 * still alive. Other values and errors do nothing.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.callback.RequestCallback;

/**
 * 一对一会话关系状态监听器，状态为 2 或 -1 时展示提示。
 */
class SingleChatStateListener implements RequestCallback<Integer> {

    final SingleChatActivity activity;

    SingleChatStateListener(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer status) {
        if (!activity.isFinishingOrDestroyed()) {
            if (status == 2 || status == -1) {
                activity.showFocusNotice();
                // The notice layout is asked to lay out again after the notice is shown.
                activity.chatLayout.getNoticeLayout().requestLayout();
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {

    }
}
