/*
 * Posted by UrlBitmapFetcher to its handler; hands the decoded bitmap and the fetcher's cache key
 * to the fetcher's owner.
 */
package com.xyz.qingtian.svgaplayer;

import android.graphics.Bitmap;

final class BitmapDeliveryTask implements Runnable {
  final Bitmap bitmap;
  final UrlBitmapFetcher task;

  BitmapDeliveryTask(Bitmap bitmap, UrlBitmapFetcher task) {
    this.bitmap = bitmap;
    this.task = task;
  }

  @Override
  public final void run() {
    UrlBitmapFetcher task = this.task;
    task.owner.onBitmapLoaded(bitmap, task.cacheKey);
  }
}
