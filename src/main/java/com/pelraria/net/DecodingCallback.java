/*
 * XMRequestCallback used by HttpClient.send that forwards every outcome to the listener's
 * onSuccess. A successful payload first goes through a transform chosen by the request's tag:
 * SignHelper.signString for e_p, ParamCodec.encryptString for e_j, and none otherwise. A failure
 * payload skips that transform.
 */
package com.pelraria.net;

import com.xm.xmcommon.business.http.XMRequestCallback;

import com.pelraria.codec.ParamCodec;
import com.pelraria.codec.SignHelper;

final class DecodingCallback implements XMRequestCallback {

    final ResponseListener listener;
    final HttpRequest request;

    DecodingCallback(ResponseListener responseListener, HttpRequest httpRequest) {
        this.listener = responseListener;
        this.request = httpRequest;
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
        if (this.listener == null) {
            return;
        }
        String processed = payload;
        // With the constant on the left, a null tag takes the unchanged path instead of throwing.
        if ("e_p".equals(this.request.getTag())) {
            processed = SignHelper.signString(processed);
        } else if ("e_j".equals(this.request.getTag())) {
            processed = ParamCodec.encryptString(processed);
        }
        this.listener.onSuccess(processed);
    }
}
