package com.pelraria.download2;

/**
 * Callbacks of a {@link DownloadTask}, on the main thread. A success runs onDownloadSuccess, and
 * either outcome ends with onFinish.
 */
public abstract class DownloadListener {

    public void onStart() {
    }

    /** Percent done, 0 to 100. */
    public void onProgress(int progress) {
    }

    public void onSuccess() {
        onDownloadSuccess();
        onFinish();
    }

    public void onFailure() {
        onFinish();
    }

    public void onDownloadSuccess() {
    }

    public void onFinish() {
    }
}
