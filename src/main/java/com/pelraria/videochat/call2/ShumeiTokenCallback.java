/*
 * Adapts the raw token response for callers that need a single token. Only the first token is
 * checked and passed on, so a blank second token does not fail this path. A blank first token
 * reports a failure that carries the raw body.
 */
package com.pelraria.videochat.call2;

import com.pelraria.common.drawable.StringUtils2;

final class ShumeiTokenCallback implements TokenRequests.TokenResultCallback {
    final TokenRequests.ShumeiTokenListener listener;

    ShumeiTokenCallback(TokenRequests.ShumeiTokenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String agoraToken, String shumeiToken, String body) {
        if (StringUtils2.isBlank(agoraToken)) {
            TokenRequests.reportShumeiTokenFailure("接口请求失败 = " + body, listener);
            return;
        }
        if (listener != null) {
            listener.onSuccess(agoraToken);
        }
    }
}
