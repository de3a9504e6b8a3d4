/*
 * Fetches one gift zip synchronously, saves it to zipFilePath, extracts it through GiftZipUtils,
 * deletes the zip and reports the extraction directory to the listener. An empty or null path
 * passed to the listener means failure, and ZipResultCallback turns either into onFailure. The
 * four stream handles are closed in the finally block whether the task returns early, succeeds or
 * fails.
 */
package com.pelraria.gift.cache;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.net.HttpRequest;
import com.pelraria.report.sender.ReportSender;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * 礼物下载任务
 * 下载礼物资源 zip 并解压
 */
final class GiftDownloadTask implements Runnable {
    final String url;
    final String zipFilePath;
    final String giftId;
    /**
     * Holds the directory the zip is saved in, as passed by GiftZipUtils.downloadGiftResource,
     * while zipName holds the zip file name; getUnzipDirPath combines the two.
     */
    final String fileName;
    final String zipName;
    /**
     * Becomes part of each extracted file name.
     */
    final long versionTimestamp;
    final CompleteCallback listener;

    GiftDownloadTask(String url, String zipFilePath, String giftId, String fileName, String zipName, long versionTimestamp, CompleteCallback listener) {
        this.url = url;
        this.zipFilePath = zipFilePath;
        this.giftId = giftId;
        this.fileName = fileName;
        this.zipName = zipName;
        this.versionTimestamp = versionTimestamp;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            BufferedSource source = null;
            BufferedSink sink = null;
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                HttpRequest.Builder builder = new HttpRequest.Builder();
                // Appending the current millis makes every request URL distinct, so a cached
                // response is not reused for a new download.
                builder.setUrl(url + "?" + System.currentTimeMillis());
                builder.setAddCommonParams(false);
                builder.setMethodGet();
                Response response = HttpClient.executeSync(builder.build());
                // On a missing or failed response the task reports an empty path to the listener.
                if (response == null || !response.isSuccessful()) {
                    if (listener != null) {
                        listener.onComplete("");
                    }
                    return;
                }
                inputStream = response.body().byteStream();
                File zipFile = new File(zipFilePath);
                if (!zipFile.exists()) {
                    // The parent directory must exist before FileOutputStream can create the file.
                    zipFile.getParentFile().mkdirs();
                }
                outputStream = new FileOutputStream(zipFile);
                source = Okio.buffer(Okio.source(inputStream));
                sink = Okio.buffer(Okio.sink(outputStream));
                // Copies the whole body; the flush puts every byte on disk before the zip is
                // opened below.
                sink.writeAll(source);
                sink.flush();

                String unzippedPath = "";
                if (zipFile.exists()) {
                    String targetDir = GiftZipUtils.getUnzipDirPath(fileName, zipName);
                    // Returns the extraction directory, or null when extraction throws; a null
                    // result reaches the listener unchanged.
                    unzippedPath = GiftZipUtils.unzipGiftResources(zipFile.getAbsolutePath(), giftId, targetDir, versionTimestamp);
                    // The zip is removed after extraction whether or not extraction succeeded.
                    GiftZipUtils.deleteFileQuietly(zipFile);
                }
                if (listener != null) {
                    listener.onComplete(unzippedPath);
                }
            } catch (Exception e) {
                // Exceptions caught here are reported, and the listener receives an empty path.
                ReportSender.sendInviteMessageReport(7, "gift_resources_unzip_file_error", e.getMessage(), url);
                e.printStackTrace();
                if (listener != null) {
                    listener.onComplete("");
                }
            } finally {
                try {
                    // This also runs after the early return above; null handles are skipped.
                    GiftZipUtils.closeAllQuietly(source, sink, inputStream, outputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // 错误处理本身失败时才会到这里，此时通知回调下载失败
            ReportSender.sendInviteMessageReport(7, "gift_resources_unzip_file_error", e.getMessage(), url);
            e.printStackTrace();
            if (listener != null) {
                listener.onComplete(null);
            }
        }
    }
}
