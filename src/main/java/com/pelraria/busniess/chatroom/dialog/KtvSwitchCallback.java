/*
 * Handles the reply to a KTV request: nothing happens on success, and on failure the error text is
 * shown as a toast.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;

class KtvSwitchCallback implements RequestCallback<Boolean> {

    final KtvTuningDialog dialog;

    KtvSwitchCallback(KtvTuningDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Boolean data) {
        // 不处理
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        UserErrorToaster.showErrorMessage(errorMsg);
    }

}
