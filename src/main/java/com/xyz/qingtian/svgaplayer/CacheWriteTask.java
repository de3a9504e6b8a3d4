/*
 * Runnable that writes a byte array to the cache file SVGACache gives for the request's cache key,
 * replacing any earlier contents.
 */
package com.xyz.qingtian.svgaplayer;

import java.io.File;
import java.io.FileOutputStream;

final class CacheWriteTask implements Runnable {
  final byte[] data;
  final CacheRequest request;

  CacheWriteTask(byte[] data, CacheRequest request) {
    this.data = data;
    this.request = request;
  }

  @Override
  public final void run() {
    try {
      File cacheFile = SVGACache.INSTANCE.getCacheFile(this.request.cacheKey);
      File newFile;
      if (!cacheFile.exists()) {
        newFile = cacheFile;
      } else {
        newFile = null;
      }

      if (newFile != null) {
        newFile.createNewFile();
      }

      // FileOutputStream truncates an existing file, and try-with-resources closes it even when
      // write fails.
      try (FileOutputStream outputStream = new FileOutputStream(cacheFile)) {
        outputStream.write(this.data);
      }
    } catch (Throwable t) {
      // Checked exceptions such as IOException leave run unwrapped, so the thread running the task
      // sees the original throwable.
      throw sneakyThrow(t);
    }
  }

  // Rethrows any throwable unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
