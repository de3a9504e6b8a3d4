// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture by URL into an ImageView off the main thread, showing the placeholder until it
 * arrives; loaded pictures are kept in memory when asked.
 */
public class ImageLoader {

    public interface ImageLoadCallback {

        void onImageLoaded(String uri, ImageView view, Bitmap bitmap);

        void onImageLoadFailed(ImageLoader loader, String uri, ImageView view);
    }

    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    private static final LruCache<String, Bitmap> memory = new LruCache<>(32);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final boolean useMemory;
    private final int placeholder;
    private ImageLoadCallback callback;

    public ImageLoader(Context context, boolean useMemory, int placeholder) {
        this.useMemory = useMemory;
        this.placeholder = placeholder;
    }

    public ImageLoader(Context context, boolean useMemory, int placeholder, ImageLoadCallback callback) {
        this(context, useMemory, placeholder);
        this.callback = callback;
    }

    public void load(final String url, final ImageView view) {
        Bitmap cached = useMemory && url != null ? memory.get(url) : null;
        if (cached != null) {
            view.setImageBitmap(cached);
            if (callback != null) {
                callback.onImageLoaded(url, view, cached);
            }
            return;
        }
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        view.setTag(url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            if (callback != null) {
                                callback.onImageLoadFailed(ImageLoader.this, url, view);
                            }
                            return;
                        }
                        if (useMemory) {
                            memory.put(url, result);
                        }
                        if (url != null && url.equals(view.getTag())) {
                            view.setImageBitmap(result);
                        }
                        if (callback != null) {
                            callback.onImageLoaded(url, view, result);
                        }
                    }
                });
            }
        });
    }
}
