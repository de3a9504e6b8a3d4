/*
 * XMRequestCallback used by postGzipRequest that hands the raw payload, on both success and
 * failure, to the listener's onSuccess. It applies no transform and does nothing when the listener
 * is null.
 */
package com.pelraria.net;

import com.xm.xmcommon.business.http.XMRequestCallback;

final class PlainCallback implements XMRequestCallback {

    final ResponseListener listener;

    PlainCallback(ResponseListener responseListener) {
        this.listener = responseListener;
    }

    // Failures are handed to the listener through onSuccess as well.
    @Override
    public void onFailure(String payload) {
        if (this.listener != null) {
            this.listener.onSuccess(payload);
        }
    }

    @Override
    public void onSuccess(String payload) {
        if (this.listener != null) {
            this.listener.onSuccess(payload);
        }
    }
}
