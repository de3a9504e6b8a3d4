/*
 * Runnable that logs parse completion and then passes the decoded item to the callback's
 * onSuccess; with a null callback only the log line is written.
 */
package com.xyz.qingtian.svgaplayer;

import com.xyz.qingtian.svgaplayer.utils.log.LogHolder;

final class CompleteNotifyTask implements Runnable {
  final SVGAParser.ParseCallback callback;
  final SVGAVideoItem videoItem;

  CompleteNotifyTask(SVGAParser.ParseCallback callback, SVGAVideoItem videoItem) {
    this.callback = callback;
    this.videoItem = videoItem;
  }

  @Override
  public final void run() {
    LogHolder.instance.log("SVGAParser", "================ parser complete ================");
    SVGAParser.ParseCallback callback = this.callback;
    if (callback != null) {
      callback.onSuccess(videoItem);
    }
  }
}
