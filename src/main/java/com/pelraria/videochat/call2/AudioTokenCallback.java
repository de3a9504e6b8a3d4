/*
 * Adapts the raw token response for callers that need both tokens. If either token is blank,
 * including when parsing left both unset, it reports a failure that carries the raw body.
 * Otherwise it hands both tokens to the listener.
 */
package com.pelraria.videochat.call2;

import com.pelraria.common.drawable.StringUtils2;

final class AudioTokenCallback implements TokenRequests.TokenResultCallback {
    final TokenRequests.TokenListener listener;

    AudioTokenCallback(TokenRequests.TokenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String agoraToken, String shumeiToken, String body) {
        if (StringUtils2.isBlank(agoraToken) || StringUtils2.isBlank(shumeiToken)) {
            TokenRequests.reportAudioTokenFailure("接口请求失败 = " + body, listener);
            return;
        }
        if (listener != null) {
            listener.onSuccess(agoraToken, shumeiToken);
        }
    }
}
