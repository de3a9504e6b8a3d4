/*
 * Ends a sub live type switch: it closes the loading dialog, then applies the new type only on
 * success.
 */
package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.callback.CompleteCallback;

/**
 * 切换直播子类型的结果回调
 */
class SwitchCallback implements CompleteCallback<Boolean> {

    final BaseVideoLiveView view;
    final String targetId;

    SwitchCallback(BaseVideoLiveView view, String targetId) {
        this.view = view;
        this.targetId = targetId;
    }

    @Override
    public void onComplete(Boolean success) {
        // The loading dialog closes on every result, and a false result leaves the type unchanged.
        view.dismissLoadingDialog();
        if (success) {
            view.onSubLiveTypeChanged(targetId);
        }
    }
}
