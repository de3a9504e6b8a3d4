package com.xyz.qingtian.svgaplayer;

import android.content.Context;

import com.xyz.qingtian.svgaplayer.cache.SvgaMemoryCache;

import java.net.URL;

/**
 * Stand-in for the SVGA animation player core (parser, obfuscated name as other callers see it):
 * the same shared {@link SVGAParser}, reached through k.d.b(), with its completion callback c_2.
 */
public class k {
    private static final k shared = new k();

    /** Reaches the shared parser. */
    public static class d {
        public static k b() {
            return shared;
        }
    }

    /** The outcome of a parse: a(entity) on success, a(exception, message) on failure. */
    public interface c_2 {
        default void a(SVGAVideoEntity videoItem) {
        }

        default void a(Exception exception, String message) {
        }
    }

    private static SVGAParser parser() {
        return SVGAParser.SvgaCacheManager.getInstance();
    }

    private static SVGAParser.ParseCallback adapt(final c_2 callback) {
        return new SVGAParser.ParseCallback() {
            @Override
            public void onSuccess(SVGAVideoItem videoItem) {
                if (callback != null) {
                    callback.a((SVGAVideoEntity) videoItem);
                }
            }

            @Override
            public void onFailure(Exception exception, String resultMsg) {
                if (callback != null) {
                    callback.a(exception, resultMsg);
                }
            }
        };
    }

    /** Gives the parser the app context. */
    public void a(Context context) {
        parser().init(context);
    }

    /** An asset name or a URL. */
    public void a(String source, c_2 callback) {
        parser().decodeFromUrl(source, adapt(callback));
    }

    public void a(String source, SVGAParser.ParseCallback callback) {
        parser().decodeFromUrl(source, callback);
    }

    public void a(URL url, c_2 callback) {
        parser().decodeFromUrl(url, adapt(callback));
    }

    /** Drops the animations kept in memory under the tag. */
    public void b(String tag) {
        SvgaMemoryCache.getInstance().clearTag(tag);
    }
}
