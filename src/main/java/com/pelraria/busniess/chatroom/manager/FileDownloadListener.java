/*
 * Tracks one plain file download for KtvMusicCache. onStart records the target's absolute path in
 * the cache's pendingPaths, mapped to the source URL, and success or failure removes it, so
 * isDownloading reports true for that path only in between. Each event is then passed on to the
 * optional caller callback, and a finished download reaches it as onSuccess.
 */
package com.pelraria.busniess.chatroom.manager;

import com.pelraria.download2.DownloadListener;

import java.io.File;

class FileDownloadListener extends DownloadListener {

    final File targetFile;

    final DownloadListener callback;

    final String cacheValue;

    final KtvMusicCache owner;

    FileDownloadListener(KtvMusicCache owner, File targetFile, DownloadListener callback, String cacheValue) {

        this.owner = owner;
        this.targetFile = targetFile;
        this.callback = callback;
        this.cacheValue = cacheValue;
    }

    @Override
    public void onDownloadSuccess() {
        super.onDownloadSuccess();
        owner.pendingPaths.remove(targetFile.getAbsolutePath());
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Progress is only passed on; the pending entry is left as it is.
     */
    @Override
    public void onProgress(int i) {
        super.onProgress(i);
        if (callback != null) {
            callback.onProgress(i);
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
