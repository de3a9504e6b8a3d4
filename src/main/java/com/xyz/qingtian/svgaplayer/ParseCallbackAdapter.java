/*
 * Forwards parse results to a RequestCallback: a decoded item goes to onSuccess, and any failure
 * is reported as onError(-1, "decode from source error") without its exception or message.
 */
package com.xyz.qingtian.svgaplayer;

import com.pelraria.callback.RequestCallback;

final class ParseCallbackAdapter implements SVGAParser.ParseCallback {
    final RequestCallback callback;
    ParseCallbackAdapter(RequestCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onSuccess(SVGAVideoItem videoItem) {
        if (null != callback) {
            callback.onSuccess(videoItem);
        }
    }

    @Override
    public void onFailure(Exception exception, String resultMsg) {
        if (null != callback) {
            callback.onError(-1, "decode from source error");
        }
    }
}
