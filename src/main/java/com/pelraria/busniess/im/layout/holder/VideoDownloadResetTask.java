/*
 * Clears the holder's loaded flag when run; VideoDownloadCallback posts it 200 ms after a
 * successful download.
 */
package com.pelraria.busniess.im.layout.holder;

class VideoDownloadResetTask implements Runnable {

    private final VideoDownloadCallback callback;

    VideoDownloadResetTask(VideoDownloadCallback videoDownloadCallback) {
        this.callback = videoDownloadCallback;
    }

    @Override
    public void run() {
        callback.holder.loaded = false;
    }
}
