/*
 * Listener passed to sendLiveTips; shows a sent-successfully message through the toaster when its
 * event fires.
 */
package com.pelraria.busniess.live.dialog;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.live.callback.LiveEventListener;

class SendResultCallback implements LiveEventListener {
    final LiveWarnDialog dialog;

    SendResultCallback(LiveWarnDialog liveWarnDialog) {
        dialog = liveWarnDialog;
    }

    @Override
    public void onEvent() {
        UserErrorToaster.showErrorMessage("发送成功");
    }
}
