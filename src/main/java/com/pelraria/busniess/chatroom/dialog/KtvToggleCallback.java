/*
 * Takes the outcome of a KTV request: success is ignored, and an error surfaces only as a toast of
 * its message.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;

class KtvToggleCallback implements RequestCallback<Boolean> {

    final KtvTuningDialog dialog;

    KtvToggleCallback(KtvTuningDialog dialog) {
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
