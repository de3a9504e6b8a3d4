/*
 * Runnable that picks how to decode a source. When SVGACache says the cache type should be used,
 * it decodes through SVGAParser.decodeFromCache; otherwise it uses decodeFromSourceKey with the
 * given cache key.
 */
package com.xyz.qingtian.svgaplayer;

final class CacheAwareParseTask implements Runnable {
  final SVGAParser parser;
  final SVGACache.Type cacheType;
  final String source;
  final SVGAParser.ParseCallback callback;
  final String cacheKey;

  CacheAwareParseTask(
      SVGAParser parser,
      SVGACache.Type cacheType,
      String source,
      SVGAParser.ParseCallback callback,
      String cacheKey) {
    this.parser = parser;
    this.cacheType = cacheType;
    this.source = source;
    this.callback = callback;
    this.cacheKey = cacheKey;
  }

  @Override
  public final void run() {
    // The cache decision is taken when the task runs, on the executing thread, not when it is
    // built.
    if (SVGACache.INSTANCE.shouldUseCache(this.cacheType)) {
      SVGAParser.decodeFromCache(this.parser, this.source, this.callback);
    } else {
      this.parser.decodeFromSourceKey(this.source, this.cacheKey, this.callback);
    }
  }
}
