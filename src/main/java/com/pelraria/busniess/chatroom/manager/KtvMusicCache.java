/*
 * Keeps downloaded karaoke songs and lyrics in a per-song folder under one cache directory, and
 * starts downloads for files not yet there. downloadMusic and downloadLyrics build the path
 * cacheDir/musicId/musicId+suffix. They then either report success at once, report onStart for a
 * path already in pendingPaths, or start a Downloader request whose listener adds the path to
 * pendingPaths on start and removes it at the end. Lyrics served as .lrc are saved as they are;
 * any other suffix is treated as an archive and extracted to musicId.xml beside it. The player
 * reads the finished files through getMp3Path and getLyricPath.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.download2.DownloadListener;
import com.pelraria.download2.DownloadRequest;
import com.pelraria.download2.Downloader;
import com.pelraria.common.drawable.ApkFileChecker;
import com.pelraria.common.drawable.StringUtils2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class KtvMusicCache {

    /**
     * Absolute paths of downloads in progress, each mapped to its source URL; the download
     * listeners write it from their callbacks and isDownloading reads it.
     */
    final ConcurrentHashMap<String, String> pendingPaths = new ConcurrentHashMap<String, String>();

    private static KtvMusicCache instance;

    /**
     * Creates the song folder when the target does not exist yet, then downloads straight to
     * targetFile with a FileDownloadListener keyed on that same path.
     */
    private void downloadMusicFile(String url, File targetFile, DownloadListener callback) {
        if (!targetFile.exists()) {
            targetFile.getParentFile().mkdirs();
        }
        DownloadRequest request = new DownloadRequest();
        request.setUrl(url);
        request.setSkipEncode(true);
        Downloader.start(request, targetFile, new FileDownloadListener(this, targetFile, callback, url));
    }

    /**
     * The archive is written to cacheFile, but the pending entry is keyed on targetFile, the
     * extracted .xml path, because that is the path downloadLyrics checks with isDownloading.
     */
    private void downloadAndUnzip(String url, File cacheFile, File targetFile, String musicId, DownloadListener callback) {

        if (!cacheFile.exists()) {
            cacheFile.getParentFile().mkdirs();
        }
        DownloadRequest request = new DownloadRequest();
        request.setUrl(url);
        request.setSkipEncode(true);
        Downloader.start(request, cacheFile, new ZipDownloadListener(this, targetFile, cacheFile, musicId, callback, url));
    }


    public static boolean isFileReady(File file) {
        return file.exists();
    }

    /**
     * Extracts every entry that has an extension to destinationPath/musicId plus that extension;
     * for example, entry lyric.xml with musicId 42 becomes destinationPath/42.xml, so a later
     * entry with the same extension overwrites an earlier one. Returns the last path written,
     * destinationPath itself if no entry qualified or musicId is empty, and null if anything
     * throws. The archive at filePath is passed to deleteFile whether or not extraction succeeded.
     */
    static String unzipTo(String filePath, String musicId, String destinationPath) {
        String unzipFile = destinationPath;
        try {
            ZipFile zipFile = new ZipFile(filePath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            ZipEntry zipEntry;
            while (entries.hasMoreElements()) {
                zipEntry = entries.nextElement();
                String fileName = zipEntry.getName();
                if (!TextUtils.isEmpty(musicId)) {
                    int index = fileName.lastIndexOf(".");
                    // index > 0 skips names without a dot and names whose last dot is their first
                    // character.
                    if (index > 0) {
                        unzipFile = destinationPath + "/" + musicId + fileName.substring(index);
                        if (zipEntry.isDirectory()) {
                            File dir = new File(unzipFile);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                        } else {
                            String unzipDir = unzipFile.substring(0, unzipFile.lastIndexOf("/"));
                            File dir = new File(unzipDir);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(unzipFile));
                            BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                            byte[] buffer = new byte[10 * 1024];
                            int readCount;
                            while ((readCount = bis.read(buffer)) != -1) {
                                bos.write(buffer, 0, readCount);
                            }
                            bos.close();
                        }
                    }
                }
            }
            zipFile.close();
        } catch (Exception e) {
            e.printStackTrace();
            unzipFile = null;
        } finally {
            ApkFileChecker.deleteFile(filePath);
        }
        return unzipFile;
    }

    public static boolean isFileAvailable(File file) {
        return file.exists();
    }

    public boolean isDownloading(String targetPath) {
        return pendingPaths.containsKey(targetPath);
    }

    /**
     * Uses the app's external files folder KtvMusicSource when storage is available and that
     * folder exists; otherwise uses KtvMusicSource under the internal files directory, creating it
     * when missing.
     */
    public static String getCacheDirPath() {
        if (ApkFileChecker.isExternalStorageAvailable()) {
            File externalCacheFile = AppGlobals.getApplication().getExternalFilesDir("KtvMusicSource");
            if (externalCacheFile != null && externalCacheFile.exists()) {
                return externalCacheFile.getAbsolutePath();
            }
        }
        File internalCacheFile = new File(AppGlobals.getApplication().getFilesDir() + File.separator + "KtvMusicSource");
        if (!internalCacheFile.exists()) {
            internalCacheFile.mkdirs();
        }
        return internalCacheFile.getAbsolutePath();
    }

    /**
     * Makes the same choice as getCacheDirPath, except that the internal folder is not created
     * when it is missing.
     */
    private static File getCacheDirectory() {
        if (ApkFileChecker.isExternalStorageAvailable()) {
            File externalFile = AppGlobals.getApplication().getExternalFilesDir("KtvMusicSource");
            if (externalFile != null && externalFile.exists()) {
                return externalFile;
            }
        }
        return new File(AppGlobals.getApplication().getFilesDir() + File.separator + "KtvMusicSource");
    }

    public static void clearCache() {
        ApkFileChecker.deleteDirectory(getCacheDirectory());
    }

    /**
     * Takes the text from the last dot of the URL, so .../song.m4a gives .m4a; a blank URL
     * defaults to .mp3.
     */
    public static String getFileSuffix(String fileUrl) {
        return StringUtils2.isBlank(fileUrl) ? ".mp3" : fileUrl.substring(fileUrl.lastIndexOf("."));
    }

    public static KtvMusicCache getInstance() {
        if (instance == null) {
            synchronized (KtvMusicCache.class) {
                if (instance == null) {
                    instance = new KtvMusicCache();
                }
            }
        }
        return instance;
    }

    public void download(String musicUrl, String musicId) {
        downloadLyrics(musicUrl, musicId, null);
    }

    public void downloadMusic(String musicUrl, String musicId, DownloadListener callback) {
        if (StringUtils2.isBlank(musicUrl)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        String destinationDir = getCacheDirPath();
        String fileType = getFileSuffix(musicUrl);
        // For example, musicId 42 with .mp3 gives <cacheDir>/42/42.mp3, the same path getMp3Path
        // builds.
        File targetFile = new File(destinationDir + File.separator + musicId, musicId + fileType);
        // A file that exists and is not pending is reported complete. A pending one gets
        // onStart with no second request. Otherwise a download starts.
        if (isFileReady(targetFile) && !isDownloading(targetFile.getAbsolutePath())) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else if (isDownloading(targetFile.getAbsolutePath())) {
            if (callback != null) {
                callback.onStart();
            }
        } else {
            downloadMusicFile(musicUrl, targetFile, callback);
        }
    }

    /**
     * Prefers musicId.xml in the song folder and falls back to the .lrc path, which is returned
     * even when that file does not exist; openMusic checks existence itself.
     */
    public String getLyricPath(String musicId) {
        String externalCacheDirPath = getCacheDirPath();
        File lrcFile = new File(externalCacheDirPath + File.separator + musicId, musicId + ".xml");
        if (!lrcFile.exists()) {
            lrcFile = new File(externalCacheDirPath + File.separator + musicId, musicId + ".lrc");
        }
        return lrcFile.getAbsolutePath();
    }

    public String getMp3Path(String musicId) {
        File lrcFilePath = new File(getCacheDirPath() + File.separator + musicId, musicId + ".mp3");
        return lrcFilePath.getAbsolutePath();
    }

    public String getLyricSuffix(String musicUrl) {
        return StringUtils2.isBlank(musicUrl) ? ".xml" : musicUrl.substring(musicUrl.lastIndexOf("."));
    }

    public void downloadLyrics(String musicUrl, String musicId, DownloadListener callback) {
        if (StringUtils2.isBlank(musicUrl)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        String destinationDir = getCacheDirPath();
        // For a lyric URL ending in .zip, targetFile is the downloaded archive and unzipLrcFile is
        // the .xml extracted from it; for .lrc both are the same file.
        String etPath = getLyricSuffix(musicUrl);
        File targetFile = new File(destinationDir + File.separator + musicId, musicId + etPath);
        File unzipLrcFile;
        if (TextUtils.equals(etPath, ".lrc")) {
            unzipLrcFile = targetFile;
        } else {
            // 歌词解压后的文件缓存路径
            unzipLrcFile = new File(destinationDir + File.separator + musicId, musicId + ".xml");
        }
        // Readiness and pending state are judged on the final lyric file, not on the archive.
        if (isFileAvailable(unzipLrcFile) && !isDownloading(unzipLrcFile.getAbsolutePath())) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else if (isDownloading(unzipLrcFile.getAbsolutePath())) {
            if (callback != null) {
                callback.onStart();
            }
        } else {
            if (TextUtils.equals(etPath, ".lrc")) {
                downloadMusicFile(musicUrl, targetFile, callback);
            } else {
                downloadAndUnzip(musicUrl, targetFile, unzipLrcFile, musicId, callback);
            }
        }
    }

}
