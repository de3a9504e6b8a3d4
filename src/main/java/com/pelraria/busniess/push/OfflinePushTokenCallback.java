/*
 * V2TIMCallback for the offline push config request; it passes a success message, or an error
 * message with the error code, to OfflinePushManager.log.
 */
package com.pelraria.busniess.push;

import com.tencent.imsdk.v2.V2TIMCallback;

class OfflinePushTokenCallback implements V2TIMCallback {

    final OfflinePushManager manager;

    OfflinePushTokenCallback(OfflinePushManager offlinePushManager) {
        this.manager = offlinePushManager;
    }

    @Override
    public void onError(int i, String s) {
        this.manager.log("setOfflinePushToken err code = " + i);
    }

    @Override
    public void onSuccess() {
        this.manager.log("setOfflinePushToken success");
    }
}
