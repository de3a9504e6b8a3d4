package com.xyz.qingtian.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xyz.qingtian.svgaplayer.cache.SvgaMemoryCache;
import com.xyz.qingtian.svgaplayer.utils.log.LogHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the SVGA animation player core (SVGAParser). It loads an animation from assets, a
 * file or a URL (kept in the disk cache, see SVGACache) with the player's own tasks
 * (AssetParseTask, CacheAwareParseTask, CacheWriteTask) on its threads, and hands the result to
 * the callback on the main thread. The data is not decoded: what can be read becomes an entity
 * (see {@link SVGAVideoItem}), what cannot be read is a failure. The shared parser is
 * SvgaCacheManager.getInstance(); a caller gets its outcome as a ParseCallback or a ParseCompletion.
 */
public class SVGAParser {
    private static final AtomicInteger threadCounter = new AtomicInteger(0);
    private static final ExecutorService executor = Executors.newCachedThreadPool(ParserThreadFactory.instance);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private int frameWidth;
    private int frameHeight;

    /** The shared parser. */
    public static class SvgaCacheManager {
        private static final SVGAParser shared = new SVGAParser();

        public static SVGAParser getInstance() {
            return shared;
        }
    }

    /** The outcome of a parse; callers implement either pair of names. */
    public interface ParseCallback {
        default void onSuccess(SVGAVideoItem videoItem) {
            onParsed(videoItem);
            onLoaded(videoItem);
        }

        default void onFailure(Exception exception, String resultMsg) {
            onParseError(exception, resultMsg);
            onFailed(exception, resultMsg);
        }

        default void onParsed(SVGAVideoItem videoItem) {
        }

        default void onLoaded(SVGAVideoItem videoItem) {
        }

        default void onParseError(Exception exception, String cacheKey) {
        }

        default void onFailed(Exception exception, String message) {
        }
    }

    /** The outcome of a parse as an entity: onComplete(entity) on success, onError(exception, message) on failure. */
    public interface ParseCompletion {
        default void onComplete(SVGAVideoEntity videoItem) {
        }

        default void onError(Exception exception, String message) {
        }
    }

    private static ParseCallback adapt(final ParseCompletion callback) {
        return new ParseCallback() {
            @Override
            public void onSuccess(SVGAVideoItem videoItem) {
                if (callback != null) {
                    callback.onComplete((SVGAVideoEntity) videoItem);
                }
            }

            @Override
            public void onFailure(Exception exception, String resultMsg) {
                if (callback != null) {
                    callback.onError(exception, resultMsg);
                }
            }
        };
    }

    /** Gives the parser the app context (assets, cache dir); the first one given is kept. */
    public synchronized void init(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            SVGACache.INSTANCE.init(this.context);
        }
    }

    public static Context getContext(SVGAParser parser) {
        return parser.context;
    }

    public static AtomicInteger getThreadCounter() {
        return threadCounter;
    }

    public void setFrameSize(int width, int height) {
        this.frameWidth = width;
        this.frameHeight = height;
    }

    public void decodeFromAssets(String assetName, ParseCallback callback) {
        executor.execute(new AssetParseTask(this, assetName, callback));
    }

    /** A URL ("scheme://...") is downloaded, anything else is an asset name. */
    public void decodeFromUrl(String source, ParseCallback callback) {
        if (source != null && source.contains("://")) {
            try {
                decodeFromUrl(new URL(source), callback);
            } catch (IOException e) {
                onParseFailed(this, e, callback, "decodeFromUrl:" + source);
            }
        } else {
            decodeFromAssets(source, callback);
        }
    }

    public void decodeFromUrl(URL url, ParseCallback callback) {
        decodeFromUrl(url, callback, SVGACache.Type.DEFAULT, "");
    }

    /** An asset name or a URL, its outcome as an entity. */
    public void decodeFromUrl(String source, ParseCompletion callback) {
        decodeFromUrl(source, adapt(callback));
    }

    public void decodeFromUrl(URL url, ParseCompletion callback) {
        decodeFromUrl(url, adapt(callback));
    }

    /** With a non-empty cacheDir the entity is also kept in memory under that tag. */
    public void decodeFromUrl(URL url, final ParseCallback callback, SVGACache.Type cacheType, final String cacheDir) {
        final String source = url.toString();
        final String cacheKey = SVGACache.INSTANCE.cacheKey(source);
        ParseCallback target = callback;
        if (cacheDir != null && !cacheDir.isEmpty()) {
            Object kept = SvgaMemoryCache.getInstance().get(cacheDir, cacheKey);
            if (kept instanceof SVGAVideoItem) {
                mainHandler.post(new CompleteNotifyTask(callback, (SVGAVideoItem) kept));
                return;
            }
            target = new ParseCallback() {
                @Override
                public void onSuccess(SVGAVideoItem videoItem) {
                    SvgaMemoryCache.getInstance().put(cacheDir, cacheKey, videoItem);
                    if (callback != null) {
                        callback.onSuccess(videoItem);
                    }
                }

                @Override
                public void onFailure(Exception exception, String resultMsg) {
                    if (callback != null) {
                        callback.onFailure(exception, resultMsg);
                    }
                }
            };
        }
        executor.execute(new CacheAwareParseTask(this, cacheType, source, target, cacheKey));
    }

    /** Reads the cached file of source, or downloads it when there is none. */
    public static void decodeFromCache(SVGAParser parser, String source, ParseCallback callback) {
        String cacheKey = SVGACache.INSTANCE.cacheKey(source);
        File file = SVGACache.INSTANCE.getCacheFile(cacheKey);
        if (file.isFile()) {
            try {
                parser.decodeFromStream(new FileInputStream(file), cacheKey, callback, true);
            } catch (IOException e) {
                onParseFailed(parser, e, callback, "decodeFromCache:" + source);
            }
        } else {
            parser.decodeFromSourceKey(source, cacheKey, callback);
        }
    }

    /** Downloads source, keeps it in the disk cache and parses it (on the calling thread). */
    public void decodeFromSourceKey(String source, String cacheKey, ParseCallback callback) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(20000);
            byte[] data;
            try (InputStream in = connection.getInputStream()) {
                data = readAll(in);
            } finally {
                connection.disconnect();
            }
            executor.execute(new CacheWriteTask(data, new CacheRequest(cacheKey)));
            decodeFromStream(new ByteArrayInputStream(data), cacheKey, callback, true);
        } catch (Exception e) {
            onParseFailed(this, e, callback, "decodeFromSourceKey:" + source);
        }
    }

    public void decodeFromStream(InputStream inputStream, String cacheKey, ParseCallback callback, boolean closeInputStream) {
        try {
            byte[] data = readAll(inputStream);
            if (data.length == 0) {
                onParseFailed(this, new IOException("empty animation data"), callback, cacheKey);
                return;
            }
            SVGAVideoEntity entity = new SVGAVideoEntity(cacheKey, data, frameWidth, frameHeight);
            mainHandler.post(new CompleteNotifyTask(callback, entity));
        } catch (IOException e) {
            onParseFailed(this, e, callback, cacheKey);
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                    // nothing left to read
                }
            }
        }
    }

    public static void onParseFailed(SVGAParser parser, Exception error, ParseCallback callback, String message) {
        LogHolder.instance.log("SVGAParser", "parse failed: " + message + " " + error);
        parser.mainHandler.post(new ErrorNotifyTask(callback, error, message));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
