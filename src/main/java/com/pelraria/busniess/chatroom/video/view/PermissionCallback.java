/*
 * Receives a yes/no result and switches the gift panel's pager to checked only on a true answer.
 */
package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.callback.RequestCallback;

class PermissionCallback implements RequestCallback<Boolean> {

    final BaseVideoLiveView view;

    PermissionCallback(BaseVideoLiveView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Boolean success) {
        // A false result leaves the pager as it is.
        if (success) {
            view.giftPanel.setPagerChecked(true);
        }
    }

    /**
     * Errors are ignored, so the pager keeps its current state.
     */
    @Override
    public void onError(int errorCode, String errorMessage) {

    }
}
