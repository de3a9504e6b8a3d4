/*
 * Makes non-daemon threads that all share the name "qingtian_thread", for the cached pool in
 * ThreadPools.
 */
package com.pelraria.common.drawable;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

final class NormalThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(@NonNull Runnable r) {
        Thread thread = new Thread(r, "qingtian_thread");
        thread.setDaemon(false);
        return thread;
    }
}
