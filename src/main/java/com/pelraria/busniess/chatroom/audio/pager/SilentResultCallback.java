/*
 * Handles the result of the status change that StatusToggleClickListener sends for the user's own
 * song: success is ignored, and an error only shows its message, leaving the song's local status
 * as set.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;

class SilentResultCallback implements RequestCallback<Boolean> {
    final StatusToggleClickListener clickListener;

    SilentResultCallback(StatusToggleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Boolean aBoolean1) {

    }

    @Override
    public void onError(int i, String s) {
        UserErrorToaster.showErrorMessage(s);
    }
}
