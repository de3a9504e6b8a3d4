/*
 * Static entry points that start SVGA decoding through the parser returned by
 * SVGAParser.SvgaCacheManager.getInstance(), each wrapping the caller's view or callback in a
 * ParseCallback adapter. The try blocks catch only exceptions raised while starting a load, such
 * as a malformed URL or a missing file. Decode failures arrive later through the adapter's
 * onFailure.
 */
package com.xyz.qingtian.svgaplayer;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.callback.RequestCallback;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.net.URL;

public class SVGALoader {
    /**
     * Takes the source as a string; the view plays on success, and failures are only printed.
     */
    public static void loadIntoView(SVGAImageView imageView, String source) {
        try {
            SVGAParser.SvgaCacheManager.getInstance().decodeFromUrl(
                    source,
                    new ViewLoadCallback(imageView)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadIntoViewSized(SVGAImageView imageView, String source, int width, int height, boolean autoPlay) {
        try {
            SVGAParser parser = SVGAParser.SvgaCacheManager.getInstance();
            // The frame size is set on the parser before this request's decodeFromUrl call.
            parser.setFrameSize(width, height);

            parser.decodeFromUrl(
                    source,
                    new AutoPlayLoadCallback(imageView, autoPlay)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadIntoViewWithCallback(SVGAImageView imageView, String source, CompleteCallback<Boolean> callback) {
        try {
            SVGAParser.SvgaCacheManager.getInstance().decodeFromUrl(
                    source,
                    new ViewResultCallback(imageView, callback)
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // A failure to start is reported as false, the same result the adapter gives for a
                // decode failure.
                callback.onComplete(false);
            }
        }
    }

    public static void loadFromSource(String source, RequestCallback<? extends SVGAVideoItem> callback) {
        try {
            SVGAParser.SvgaCacheManager.getInstance().decodeFromUrl(
                    source,
                    new ParseCallbackAdapter(callback)
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // Start failures pass e.toString() as the message, while decode failures give the
                // adapter's fixed text.
                callback.onError(-1, e.toString());
            }
        }
    }

    public static void loadFromUrlWithCache(String url, SVGACache.Type cacheType, String cacheDir, RequestCallback<? extends SVGAVideoItem> callback) {
        try {
            // new URL throws MalformedURLException for a bad string, which lands in the catch
            // below with its toString as the message.
            SVGAParser.SvgaCacheManager.getInstance().decodeFromUrl(
                    new URL(url),
                    new UrlCallbackAdapter(callback, url),
                    cacheType,
                    cacheDir
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(-1, e.toString());
            }
        }
    }

    /**
     * Same as loadIntoView but goes through java.net.URL, so a malformed string fails here and is
     * only printed.
     */
    public static void loadUrlIntoView(SVGAImageView imageView, String url) {
        try {
            SVGAParser.SvgaCacheManager.getInstance().decodeFromUrl(
                    new URL(url),
                    new ViewPlayCallback(imageView)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadFromFile(String filePath, RequestCallback<? extends SVGAVideoItem> callback) {
        try {
            SVGAParser.SvgaCacheManager.getInstance().decodeFromStream(
                    new BufferedInputStream(new FileInputStream(filePath)),
                    filePath,
                    new FileCallbackAdapter(callback),
                    true
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // A missing file makes FileInputStream throw before decoding, and that is reported
                // with the same text FileCallbackAdapter uses for decode failures.
                callback.onError(-1, "decode from url error");
            }
        }
    }

    public static void loadWithDefaultCache(String url, RequestCallback<? extends SVGAVideoItem> callback) {
        loadFromUrlWithCache(url, SVGACache.Type.DEFAULT, "", callback);
    }
}
