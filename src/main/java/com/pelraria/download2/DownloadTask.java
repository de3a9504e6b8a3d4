/*
 * Downloads a URL to a file on AsyncTask worker threads. The constructor clears any old target and
 * its .tmp sibling. doInBackground optionally encodes the URL and streams the body into the temp
 * file through writeStream. It then renames the temp file to the target only if its length equals
 * the reported content length. Start, progress and result reach the listener through AsyncTask's
 * main-thread callbacks, so onStart comes first, then progress, then onSuccess or onFailure.
 */
package com.pelraria.download2;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * 下载异步任务
 */
public class DownloadTask extends AsyncTask<Void, Long, Boolean> {
    /**
     * 下载中的临时文件
     */
    private File tempFile;

    private String url;

    private boolean skipEncode;
    /**
     * 下载进度监听
     */
    private DownloadListener listener;
    /**
     * 文件保存路径
     */
    private String filePath;
    /**
     * 临时文件保存路径
     */
    private String tempPath;

    /**
     * Deleting both files here means a stale target or an earlier partial download never counts as
     * the result. The temp path is the target path plus .tmp.
     */
    public DownloadTask(DownloadRequest request, File file, DownloadListener listener) {
        // 如果文件所在文件夹不存在，则创建文件夹
        FileUtils.ensureDir(file.getParentFile());
        // 如果文件存在，则先删除
        if (file.exists()) {
            file.delete();
        }
        url = request.getUrl();
        skipEncode = request.isSkipEncode();
        this.listener = listener;
        this.filePath = file.getAbsolutePath();
        this.tempPath = this.filePath + ".tmp";
        this.tempFile = new File(tempPath);
        if (tempFile.exists()) {
            tempFile.delete();
        }
    }

    /**
     * 将文件流写入到本地空间并更新进度
     *
     * @param is       输入流
     * @param fileSize 文件大小
     */
    private void writeStream(InputStream is, long fileSize) {
        FileOutputStream fileOutputStream = null;
        int read;
        long readed = 0L;
        byte[] buf = new byte[2048];
        try {
            // 如果文件所在文件夹不存在，则创建文件夹
            FileUtils.ensureDir(tempFile.getParentFile());
            fileOutputStream = new FileOutputStream(tempFile);
            // Progress is published after every read of up to 2048 bytes, carrying the bytes so
            // far and the expected size.
            while ((read = is.read(buf)) != -1) {
                readed += read;
                fileOutputStream.write(buf, 0, read);
                if (listener != null) {
                    publishProgress(readed, fileSize);
                }
            }
            fileOutputStream.flush();
        } catch (Exception e) {
            // Read or write errors are only logged, so a cut-off download leaves a short temp file
            // that the length check in doInBackground rejects.
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        boolean result = false;
        try {
            if (!skipEncode) {
                // URLEncoder escapes the whole URL and turns spaces into +, which then becomes
                // %20. The structural characters are restored afterwards, so /b c?x=1 becomes
                // /b%20c?x=1. Restoring %25 last turns an existing %20 back into itself rather
                // than leaving %2520, and keeps an input %3A from turning into a colon.
                url = URLEncoder.encode(url, "utf-8").replaceAll("\\+", "%20");
                url = url.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?")
                        .replaceAll("%3D", "=").replaceAll("%26", "&").replaceAll("%25", "%");
            }
            URLConnection urlConnection = new URL(url).openConnection();
            urlConnection.setReadTimeout(30000);
            urlConnection.setConnectTimeout(30000);
            long fileSize = urlConnection.getContentLength();
            InputStream is = urlConnection.getInputStream();
            writeStream(is, fileSize);
            // getContentLength gives -1 when the length is unknown, which never equals a file
            // length, so such downloads end in failure.
            if (fileSize == tempFile.length()) {
                // 重命名
                File file = new File(filePath);
                // A failed rename reports failure and leaves the .tmp file in place.
                if (tempFile.renameTo(file)) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            if (listener != null) {
                listener.onFailure();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        super.onProgressUpdate(values);
        if (listener != null && values != null && values.length >= 2
                && values[1] > 0) {
            // The size guard skips unknown lengths; 1024 of 4096 bytes reports 25.
            listener.onProgress((int) (values[0] / (values[1] * 1.0f) * 100));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onStart();
        }
    }

}
