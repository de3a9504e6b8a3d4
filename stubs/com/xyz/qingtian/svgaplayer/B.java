package com.xyz.qingtian.svgaplayer;

import com.pelraria.callback.RequestCallback;

/**
 * Stand-in for the SVGA animation player core (loader, obfuscated name as other callers see it):
 * each call is the tree's {@link SVGALoader} call of the same shape.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class B {

    /** Loads an asset or URL into the view and plays it. */
    public static void a(SVGAImageView view, String source) {
        SVGALoader.loadIntoView(view, source);
    }

    public static void a(SVGAImageView view, String source, int width, int height, boolean autoPlay) {
        SVGALoader.loadIntoViewSized(view, source, width, height, autoPlay);
    }

    /** Downloads the URL into the view and plays it. */
    public static void b(SVGAImageView view, String url) {
        SVGALoader.loadUrlIntoView(view, url);
    }

    /** An asset name or a URL, without a view. */
    public static void a(String source, RequestCallback callback) {
        SVGALoader.loadFromSource(source, callback);
    }

    /** A local file. */
    public static void b(String path, RequestCallback callback) {
        SVGALoader.loadFromFile(path, callback);
    }

    /** A URL, through the default cache. */
    public static void c(String url, RequestCallback callback) {
        SVGALoader.loadWithDefaultCache(url, callback);
    }

    public static void a(String url, SVGACache.Type cacheType, String cacheDir, RequestCallback callback) {
        SVGALoader.loadFromUrlWithCache(url, cacheType, cacheDir, callback);
    }
}
