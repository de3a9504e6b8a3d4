/*
 * Sets a decoded item on the view and starts playback, then reports true to the completion
 * callback. A parse failure reports false without touching the view. A null callback only skips
 * the reporting.
 */
package com.xyz.qingtian.svgaplayer;

import com.pelraria.callback.CompleteCallback;

final class ViewResultCallback implements SVGAParser.ParseCallback {
  final SVGAImageView view;
  final CompleteCallback callback;

  ViewResultCallback(SVGAImageView view, CompleteCallback callback) {
    this.view = view;
    this.callback = callback;
  }

  @Override
  public void onSuccess(SVGAVideoItem videoItem) {
    view.setVideoItem(videoItem);
    view.startAnimation();
    if (null != callback) {
      callback.onComplete(true);
    }
  }

  @Override
  public void onFailure(Exception exception, String resultMsg) {
    if (null != callback) {
      callback.onComplete(false);
    }
  }
}
