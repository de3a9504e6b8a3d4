/*
 * Keeps effect animation files in a local folder and starts a throttled remote fetch of the
 * effects list. getEffectFilePath names each file from the caller's key, an MD5 of the URL and the
 * URL's extension. If that file exists it returns the local path; otherwise it starts a background
 * download and returns the remote URL, so the caller can use it meanwhile. getEffectsDir prefers
 * app-specific external storage and falls back to an internal folder it creates. pendingUrls and
 * lastFetchTime are static and shared by every caller.
 */
package com.pelraria.busniess.blindbox.repository;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;
import com.pelraria.download2.Downloader;
import com.pelraria.common.drawable.ApkFileChecker;
import com.pelraria.common.drawable.FileNameUtils;
import com.pelraria.common.drawable.StringUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 特效资源缓存管理器
 * - 存储目录：EffectsResource，文件名：key_链接MD5 + 扩展名
 */
public class EffectsResourceCache {

    /**
     * Keyed by URL; downloadEffect returns early for any URL already present as a key.
     */
    static final ConcurrentHashMap<String, String> pendingUrls = new ConcurrentHashMap<>();
    /**
     * Start of the throttle window; while it is 0, the first call passes the check.
     */
    static long lastFetchTime = 0;
    /**
     * 5 minutes, or 300000 ms.
     */
    private static final long THROTTLE_MS = 5 * 60 * 1000;

    public static void requestEffectsList() {
        // Example: with lastFetchTime 1000000, a call at 1200000 is 200000 ms later, under the
        // limit, so no request is sent.
        if (System.currentTimeMillis() - lastFetchTime < THROTTLE_MS) return;
        Map<String, String> params = new HashMap<>();
        // 拉取特效资源列表
        HttpClient.postParamsNoRetry(UrlConfig.heartbeatApi, params, new ResourceDownloadCallback());
    }

    public static String getEffectFilePath(String key, String svgaUrl) {
        try {
            // The extension is everything from the last dot, so "a.svga" with key "gift7" gives
            // "gift7_<md5>.svga". A URL without a dot makes substring(-1) throw, which the catch
            // below turns into returning the URL.
            String urlMd5 = FileNameUtils.md5(svgaUrl);
            String dirPath = getEffectsDir();
            String ext = svgaUrl.substring(svgaUrl.lastIndexOf("."));
            File file = new File(dirPath + File.separator, key + "_" + urlMd5 + ext);
            if (file.exists()) {
                return file.getAbsolutePath();
            } else {
                // The download is not awaited, so this call still falls through and returns the
                // remote URL.
                downloadEffect(dirPath, key, svgaUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a cache miss or on any exception.
        return svgaUrl;
    }

    static void downloadEffect(String dirPath, String key, String svgaUrl) {
        if (StringUtils2.isBlank(svgaUrl)) return;
        // Blank URLs and URLs already listed as pending start no second download.
        if (pendingUrls.containsKey(svgaUrl)) return;

        String urlMd5 = FileNameUtils.md5(svgaUrl);
        String ext = svgaUrl.substring(svgaUrl.lastIndexOf("."));
        File file = new File(dirPath + File.separator, key + "_" + urlMd5 + ext);
        // The existence check is repeated because downloadEffect can be called without going
        // through getEffectFilePath.
        if (file.exists()) return;
        Downloader.startDownload(svgaUrl, file, new ResourceDownloadListener(svgaUrl, file));
    }

    static String getEffectsDir() {
        if (ApkFileChecker.isExternalStorageAvailable()) {
            // getExternalFilesDir can return null when external storage is not mounted, hence the
            // null check below.
            File appDir = AppGlobals.getApplication().getExternalFilesDir("EffectsResource");
            if (appDir != null && appDir.exists()) {
                return appDir.getAbsolutePath();
            }
        }

        // Internal fallback under the app's files directory, created with its parents if missing.
        File dir = new File(AppGlobals.getApplication().getFilesDir()
                + File.separator + "EffectsResource");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
