/*
 * Tracks one effect resource download in EffectsResourceCache.pendingUrls. Pausing or failing
 * removes the key, while success maps the key to the absolute path of the expected file, so the
 * map holds paths only for completed downloads.
 */
package com.pelraria.busniess.blindbox.repository;

import com.pelraria.download2.DownloadListener;

import java.io.File;

final class ResourceDownloadListener extends DownloadListener {
    /** 记录资源id */
    final String key;
    /** 资源文件路径 */
    final File file;

    ResourceDownloadListener(String key, File expectedFile) {
        this.key = key;
        this.file = expectedFile;
    }


    public void onPaused() {
        //移除该资源的记录
        EffectsResourceCache.pendingUrls.remove(key);
    }

    @Override
    public void onFailure() {
        //移除该资源的记录
        EffectsResourceCache.pendingUrls.remove(key);
    }

    @Override
    public void onDownloadSuccess() {
        //记录下载完成的文件路径
        EffectsResourceCache.pendingUrls.put(key, file.getAbsolutePath());
    }
}
