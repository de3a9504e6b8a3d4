/*
 * Delivers an upload failure to its callback when run. With a null callback it does nothing.
 */
package com.pelraria.cloud.upload;

class UploadFailTask implements Runnable {

    final CloudUploader owner;
    final CloudUploader.UploadCallback callback;

    UploadFailTask(CloudUploader owner, CloudUploader.UploadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onFail();
        }
    }
}
