package com.pelraria.download2;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;

public class Downloader {
    /**
     * 下载封装文件
     * 下载文件，并回调
     *
     * @param request  下载请求
     * @param file     文件
     * @param listener 下载监听
     * @return 下载任务
     */
    public static DownloadTask start(DownloadRequest request, File file, DownloadListener listener) {
        DownloadTask task = null;
        // Returns null without starting a task when the request, its URL or the target file is
        // missing, so callers must handle a null result.
        if (request == null || TextUtils.isEmpty(request.getUrl()) || file == null) {
            return null;
        }
        task = new DownloadTask(request, file, listener);
        // Runs on the shared thread pool, so several downloads can proceed at the same time
        // instead of one after another.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return task;
    }

    /**
     * 下载普通文件
     *
     * @param url      下载链接
     * @param file     文件
     * @param listener 监听
     * @return 下载任务
     */
    public static DownloadTask startDownload(String url, File file, DownloadListener listener) {
        DownloadRequest request = new DownloadRequest();
        request.setUrl(url);
        // With false, the task percent-encodes the URL before connecting.
        request.setSkipEncode(false);
        return start(request, file, listener);
    }

}
