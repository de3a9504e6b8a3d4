package com.pelraria.media.callback;

/**
 * Callback interface for progress and completion.
 */
public interface ScanCallback {

    /**
     * Called when the work is complete.
     */
    void onComplete();

    /**
     * Called to report progress.
     *
     * @param progress current progress value
     */
    void onProgress(int progress);
}
