/*
 * Receives the result of a KTV request: success needs no action, and a failure only shows the
 * returned error message as a toast.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;

class KtvSettingCallback implements RequestCallback<Boolean> {

    final KtvTuningDialog dialog;

    KtvSettingCallback(KtvTuningDialog dialog) {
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
