/*
 * Shows a short message for the reply to LivePersonalMoreDialog.clearSeatUser: the success text
 * for code "0" and the failure text for any other code, null included.
 */
package com.pelraria.busniess.live.dialog;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.live.callback.LiveIdCallback;

class OperationResultCallback implements LiveIdCallback {
    final LivePersonalMoreDialog dialog;

    OperationResultCallback(LivePersonalMoreDialog livePersonalMoreDialog) {
        this.dialog = livePersonalMoreDialog;
    }

    @Override
    public void onResult(String code) {
        UserErrorToaster.showErrorMessage(TextUtils.equals("0", code) ? "操作成功" : "操作失败");
    }
}
