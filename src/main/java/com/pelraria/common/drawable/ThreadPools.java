/*
 * Holds two process-wide executors: a cached pool for general tasks and a separate pool for
 * downloads. Each pool gets its threads from its own named, non-daemon factory.
 */
package com.pelraria.common.drawable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    private static final ExecutorService cachedPool = Executors.newCachedThreadPool(new NormalThreadFactory());
    /**
     * Core size 0 with a 60-second keep-alive lets idle threads end; tasks wait in an unbounded
     * FIFO queue.
     */
    private static final ExecutorService downloadPool = new ThreadPoolExecutor(0, 5, 60L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new DownloadThreadFactory());

    public static ExecutorService getCachedPool() {
        return cachedPool;
    }

    public static void execute(Runnable task) {
        cachedPool.execute(task);
    }

    public static void executeDownload(Runnable task) {
        downloadPool.execute(task);
    }
}
