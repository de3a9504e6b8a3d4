/*
 * Runnable that downloads an image over HTTP with GET, decodes it with BitmapFactory and posts a
 * BitmapDeliveryTask to the handler. The owner therefore receives the bitmap and cache key on the
 * handler's thread.
 */
package com.xyz.qingtian.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import kotlin.io.CloseableKt;

final class UrlBitmapFetcher implements Runnable {
  final BitmapLoadCallback owner;
  final String url;
  final Handler handler;
  final String cacheKey;

  UrlBitmapFetcher(BitmapLoadCallback owner, String url, Handler handler, String cacheFile) {
    this.owner = owner;
    this.url = url;
    this.handler = handler;
    this.cacheKey = cacheFile;
  }

  @Override
  public final void run() {
    try {
      URLConnection connection = new URL(this.url).openConnection();
      HttpURLConnection httpURLConnection = (HttpURLConnection)
          (connection instanceof HttpURLConnection ? connection : null);

      // A URL whose connection is not HTTP, such as a file URL, ends the task with no delivery.
      if (httpURLConnection == null) {
        return;
      }

      try {
        // Only the connect phase has a 20-second limit; no read timeout is set here.
        httpURLConnection.setConnectTimeout(20000);
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        InputStream inputStream = httpURLConnection.getInputStream();
        Throwable cause = null;

        try {
          Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
          // decodeStream returns null for data it cannot decode, and then nothing is posted.
          if (bitmap != null) {
            Boolean.valueOf(this.handler.post(new BitmapDeliveryTask(bitmap, this)));
          }
        } catch (Throwable t) {
          cause = t;
          throw t;
        } finally {
          // Closes the stream; if closing fails after an earlier throwable, the close error is
          // added to that throwable as suppressed.
          CloseableKt.closeFinally(inputStream, cause);
        }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        try {
          httpURLConnection.disconnect();
        } catch (Throwable ignored) {
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
