/*
 * Makes non-daemon threads that all share the name "qingtian_download_thread", for the download
 * pool in ThreadPools.
 */
package com.pelraria.common.drawable;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

final class DownloadThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(@NonNull Runnable r) {
        Thread thread = new Thread(r, "qingtian_download_thread");
        thread.setDaemon(false);
        return thread;
    }
}
