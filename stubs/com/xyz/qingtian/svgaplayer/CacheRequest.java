package com.xyz.qingtian.svgaplayer;

/** Stand-in for the SVGA animation player core (cache request): the key a download is cached under. */
final class CacheRequest {
    final String cacheKey;

    CacheRequest(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
