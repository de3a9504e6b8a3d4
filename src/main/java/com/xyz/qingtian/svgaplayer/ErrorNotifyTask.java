/*
 * Runnable that delivers a parse failure, with its exception and message, to the callback's
 * onFailure, and does nothing when the callback is null.
 */
package com.xyz.qingtian.svgaplayer;

final class ErrorNotifyTask implements Runnable {
  final SVGAParser.ParseCallback callback;
  final Exception error;
  final String message;

  ErrorNotifyTask(SVGAParser.ParseCallback callback, Exception error, String message) {
    this.callback = callback;
    this.error = error;
    this.message = message;
  }

  @Override
  public final void run() {
    SVGAParser.ParseCallback callback = this.callback;
    if (callback != null) {
      callback.onFailure(error, message);
    }
  }
}
