/*
 * Forwards parse results to a RequestCallback. Failures become onError(-1, ...) with a message
 * built from the URL, the exception's toString and the parser's message. A null callback makes
 * both no-ops.
 */
package com.xyz.qingtian.svgaplayer;

import com.pelraria.callback.RequestCallback;

final class UrlCallbackAdapter implements SVGAParser.ParseCallback {
  final RequestCallback callback;
  final String url;

  UrlCallbackAdapter(RequestCallback callback, String url) {
    this.callback = callback;
    this.url = url;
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
      callback.onError(-1, "url:" + this.url + " exception:" + exception + " msg:" + resultMsg);
    }
  }
}
