/*
 * Closes BaseVideoLiveView's loading dialog when a refresh completes, ignoring the Boolean result,
 * even when it is null.
 */
package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.callback.CompleteCallback;

class RefreshCallback implements CompleteCallback<Boolean> {

    final BaseVideoLiveView view;

    RefreshCallback(BaseVideoLiveView view) {
        this.view = view;
    }

    @Override
    public void onComplete(Boolean o) {
        view.dismissLoadingDialog();
    }

}
