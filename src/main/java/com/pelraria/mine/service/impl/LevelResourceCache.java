/*
 * Provides meili and caifu level images decoded from downloaded files, and starts a download of
 * both packs when either one is not yet marked done. getBitmap checks one of two LRU caches by
 * file path and decodes the file on a miss. checkAndDownload reads two preference flags and calls
 * downloadResources, which allows one request at a time and hands the reply to
 * LevelResourceHandler. That handler is the only code that clears the shared loading flag.
 */
package com.pelraria.mine.service.impl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.download.ResourceManager;
import com.pelraria.net.HttpClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户等级资源管理
 */
public class LevelResourceCache {
    private static LevelResourceCache instance;

    /**
     * Appends a separator so file names can be concatenated directly onto the directory.
     */
    private String getDir(String type) {
        return ResourceManager.getFilesDirPath(AppGlobals.getContext(), type) + File.separator;
    }

    public static LevelResourceCache getInstance() {
        if (instance == null) {
            synchronized (LevelResourceCache.class) {
                if (instance == null) {
                    instance = new LevelResourceCache();
                }
            }
        }

        return instance;
    }

    private boolean isStateDone(String key) {
        return SharedPrefsHelper.getBoolean2(key, false);
    }

    /**
     * While this is true, downloadResources returns immediately.
     */
    boolean loading;

    /**
     * With LruCache's default size of one per entry, each cache holds up to 20 bitmaps, keyed by
     * full file path.
     */
    private LruCache<String, Bitmap> userCache = new LruCache<>(20);
    private LruCache<String, Bitmap> anchorCache = new LruCache<>(20);

    private Bitmap decodeBitmap(String name, boolean anchor) {
        String imagePath = getImagePath(name, anchor);
        if (TextUtils.isEmpty(imagePath)) return null;
        Bitmap bitmap = null;
        try {
            File file = new File(imagePath);
            if (file.exists()) {
                Context context = AppGlobals.getContext();
                Resources resources = context.getResources();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Files are treated as 480 dpi artwork and scaled to the device density; for
                // example, a 96 px image decodes to 64 px on a 320 dpi screen.
                options.inDensity = 480;
                options.inScreenDensity = resources.getDisplayMetrics().densityDpi;
                options.inTargetDensity = resources.getDisplayMetrics().densityDpi;
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public Bitmap getBitmap(String name, boolean anchor) {
        String imagePath = getImagePath(name, anchor);
        if (TextUtils.isEmpty(imagePath)) return null;
        Bitmap bitmap = null;
        try {
            bitmap = anchor ?
                    anchorCache.get(imagePath) :
                    userCache.get(imagePath);
            // On a miss the file is decoded, and the result is cached only if decoding produced a
            // bitmap, so a missing file is tried again on later calls.
            if (bitmap == null) {
                bitmap = decodeBitmap(name, anchor);
                if (bitmap != null) {
                    if (anchor) {
                        anchorCache.put(imagePath, bitmap);
                    }
                    else {
                        userCache.put(imagePath, bitmap);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 检查本地资源完整性
     */
    public void checkAndDownload() {
        boolean state = isStateDone("user_level_meili_state");
        boolean state2 = isStateDone("user_level_caifu_state");
        // Both flags must be set to skip the download. Their keys match the state types that
        // LevelResourceHandler registers.
        if (state && state2) {
            return;
        }
        downloadResources();
    }

    public String getImagePath(String name, boolean anchor) {
        // For name "5", anchor selects <user_level_meili dir>/anchor_level_5.png, and otherwise
        // <user_level_caifu dir>/user_level_5.png. These directory types match the handler's
        // subtypes.
        return anchor ?
                getDir("user_level_meili") + "anchor_level_" + name + ".png" :
                getDir("user_level_caifu") + "user_level_" + name + ".png";
    }

    /**
     * 下载等级资源
     */
    public void downloadResources() {
        if (loading) return;
        loading = true;
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("cf_ml", "1");
        String url = UrlConfig.avCopyWriteApi;
        HttpClient.postParamsNoRetry(url, commonParams, new LevelResourceHandler(this));
    }
}
