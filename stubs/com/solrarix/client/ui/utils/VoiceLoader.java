// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.ui.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.solrarix.client.lib.entity.V5Message;
import com.solrarix.client.lib.entity.V5VoiceMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a voice message to the cache directory (once) and reads its duration.
 */
public class VoiceLoader {

    public interface VoiceLoadCallback {

        void onVoiceLoaded(V5Message item, Object holder, VoiceLoadResult data);

        void onVoiceLoadFailed(VoiceLoader loader, V5Message item, Object holder);
    }

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Context context;
    private final VoiceLoadCallback callback;

    public VoiceLoader(Context context, VoiceLoadCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public void load(final V5VoiceMessage message, final Object holder) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                VoiceLoadResult result = null;
                try {
                    File file = new File(context.getCacheDir(), "v5_voice_" + Integer.toHexString(message.getUrl().hashCode()));
                    if (!file.exists()) {
                        try (InputStream in = new URL(message.getUrl()).openStream(); FileOutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                    }
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    long duration = 0;
                    try {
                        retriever.setDataSource(file.getPath());
                        String text = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        duration = text == null ? 0 : Long.parseLong(text);
                    } catch (Exception ignored) {
                    } finally {
                        retriever.release();
                    }
                    result = new VoiceLoadResult(file.getPath(), duration);
                } catch (Exception ignored) {
                }
                final VoiceLoadResult loaded = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null) {
                            callback.onVoiceLoaded(message, holder, loaded);
                        } else {
                            callback.onVoiceLoadFailed(VoiceLoader.this, message, holder);
                        }
                    }
                });
            }
        });
    }
}
