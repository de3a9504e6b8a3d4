/*
 * Tracks a lyric archive download for KtvMusicCache. onStart records the extracted file's absolute
 * path in pendingPaths, mapped to the URL; success removes it and extracts tempFile next to itself
 * with unzipTo, and failure removes it too. The caller's callback hears onStart, then onSuccess
 * only if extraction returned a path, and onFailure otherwise. Progress is not overridden here, so
 * it is not passed to the callback.
 */
package com.pelraria.busniess.chatroom.manager;

import com.pelraria.download2.DownloadListener;
import com.pelraria.common.drawable.StringUtils2;

import java.io.File;

class ZipDownloadListener extends DownloadListener {

    /**
     * targetFile is the extracted .xml path used as the pending key; tempFile is the downloaded
     * archive, which unzipTo deletes.
     */
    final File targetFile, tempFile;

    final String musicId;

    final DownloadListener callback;

    final String cacheValue;

    final KtvMusicCache owner;

    ZipDownloadListener(KtvMusicCache owner, File targetFile, File tempFile, String musicId, DownloadListener callback, String cacheValue) {

        this.owner = owner;
        this.targetFile = targetFile;
        this.tempFile = tempFile;
        this.musicId = musicId;
        this.callback = callback;
        this.cacheValue = cacheValue;
    }

    @Override
    public void onDownloadSuccess() {
        super.onDownloadSuccess();
        // The pending entry is removed before extraction starts, so during extraction isDownloading
        // already reports false for this path.
        owner.pendingPaths.remove(targetFile.getAbsolutePath());
        // 解压的缓存路径
        String unzipFile = KtvMusicCache.unzipTo(tempFile.getAbsolutePath(), musicId, tempFile.getParentFile().getAbsolutePath());
        if (callback != null) {
            if (StringUtils2.isBlank(unzipFile)) {
                callback.onFailure();
            } else {
                callback.onSuccess();
            }
        }
    }

    @Override
    public void onFailure() {
        super.onFailure();
        owner.pendingPaths.remove(targetFile.getAbsolutePath());
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.pendingPaths.put(targetFile.getAbsolutePath(), cacheValue);
        if (callback != null) {
            callback.onStart();
        }
    }
}
