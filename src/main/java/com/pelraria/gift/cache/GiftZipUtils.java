/*
 * Downloads a gift resource zip on the download pool and extracts selected entries under new file
 * names. downloadGiftResource builds the zip path, queues a GiftDownloadTask and wraps the
 * caller's Listener in ZipResultCallback. The task then calls getUnzipDirPath, unzipGiftResources,
 * deleteFileQuietly and closeAllQuietly in that order. Only entries whose names start with
 * static_icon, animation_icon or special_icon are written.
 */
package com.pelraria.gift.cache;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.drawable.ThreadPools;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Gift ZIP resource utility
 */
public class GiftZipUtils {

    /**
     * Receives the outcome through ZipResultCallback. onSuccess gets the extraction directory, and
     * onFailure covers a failed request, a missing zip or a failed unzip.
     */
    public interface Listener {
        void onFailure();
        void onSuccess(String filePath, boolean fromBigGift);
    }

    private static void submitGiftDownload(String url, String zipFilePath, String giftId, String fileName, String zipName, long versionTimestamp, CompleteCallback<String> listener) {
        ThreadPools.executeDownload(new GiftDownloadTask(url, zipFilePath, giftId, fileName, zipName, versionTimestamp, listener));
    }

    public static void downloadGiftResource(String url, String dirPath, String fileName, String giftId, boolean fromBigGift, long versionTimestamp, Listener listener) {
        String zipFilePath = joinPath(dirPath, fileName);
        // Argument order matters: the task's fileName receives dirPath and its zipName receives
        // fileName, and getUnzipDirPath later combines the two.
        submitGiftDownload(url, zipFilePath, giftId, dirPath, fileName, versionTimestamp, new ZipResultCallback(listener, fromBigGift));
    }

    static String getUnzipDirPath(String savePath, String zipName) {
        // Keeps the part of the zip name before its first dot. Example: save path /d and
        // gift_42.zip give /d/gift_42.
        String dirName = !TextUtils.isEmpty(zipName) ? zipName.substring(0, zipName.indexOf(".")) : zipName;
        return savePath + File.separator + dirName;
    }

    static String unzipGiftResources(String zipFilePath, String giftId, String unzipDir, long versionTimestamp) {
        try {
            ZipFile zipFile = new ZipFile(zipFilePath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // The entry whose name equals the string resource zip_str_macosx is skipped; every
                // other entry continues.
                if (TextUtils.isEmpty(entryName) || !entryName.equals(ResourceUtils.getResourceString(R.string.zip_str_macosx))) {
                    // With a blank giftId no entry is written, yet the directory path is still
                    // returned.
                    if (!TextUtils.isEmpty(giftId)) {
                        int dotIndex = entryName.lastIndexOf(".");
                        // Names with no dot after the first character are skipped, since the
                        // suffix is taken from the last dot.
                        if (dotIndex > 0) {
                            String suffix = entryName.substring(dotIndex);
                            StringBuilder newNameBuilder = new StringBuilder();
                            if (entryName.startsWith("static_icon")) {
                                // Example: giftId 42, version 1000 and entry static_icon.png give
                                // 42_static_icon_1000.png. Nested entry paths flatten into
                                // unzipDir the same way.
                                newNameBuilder.append(giftId).append("_").append("static_icon").append("_").append(versionTimestamp).append(suffix);
                            } else if (entryName.startsWith("animation_icon")) {
                                newNameBuilder.append(giftId).append("_").append("animation_icon").append("_").append(versionTimestamp).append(suffix);
                            } else if (entryName.startsWith("special_icon")) {
                                newNameBuilder.append(giftId).append("_").append("special_icon").append("_").append(versionTimestamp).append(suffix);
                            } else {
                                continue;
                            }
                            String newName = newNameBuilder.toString();
                            String fullUnzipPath = unzipDir + "/" + newName;
                            if (entry.isDirectory()) {
                                File directory = new File(fullUnzipPath);
                                if (!directory.exists()) {
                                    directory.mkdirs();
                                }
                            } else {
                                // Creates the parent of the target file so that FileOutputStream
                                // can open it.
                                String dirPath = fullUnzipPath.substring(0, fullUnzipPath.lastIndexOf("/"));
                                File dir = new File(dirPath);
                                if (!dir.exists()) {
                                    dir.mkdirs();
                                }
                                BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(unzipDir + "/" + newName));
                                BufferedInputStream inputStream = new BufferedInputStream(zipFile.getInputStream(entry));
                                // Copies in 10240-byte chunks until read returns -1 at the end of
                                // the entry.
                                byte[] buffer = new byte[10240];
                                while (true) {
                                    int bytesRead = inputStream.read(buffer);
                                    if (bytesRead == -1) break;
                                    outputStream.write(buffer, 0, bytesRead);
                                }
                                outputStream.close();
                            }
                        }
                    }
                }
            }
            zipFile.close();
            // Success returns the extraction directory, which becomes the path handed to the
            // listener. Any exception returns null, which ZipResultCallback treats as failure.
            return unzipDir;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static void deleteFileQuietly(File zipFile) {
        try {
            if (zipFile != null && zipFile.exists()) {
                // The boolean returned by delete is discarded, and exceptions are only logged.
                zipFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void closeAllQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        // Each closeable is closed on its own, so an IOException from one does not stop the rest;
        // null entries are skipped.
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String joinPath(String left, String right) {
        return left + File.separator + right;
    }
}
