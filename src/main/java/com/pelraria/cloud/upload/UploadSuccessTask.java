/*
 * Delivers the uploaded file's URL to the callback when run. With a null callback it does nothing.
 */
package com.pelraria.cloud.upload;

class UploadSuccessTask implements Runnable {

    final CloudUploader owner;
    final CloudUploader.UploadCallback callback;
    final String url;

    UploadSuccessTask(CloudUploader owner, CloudUploader.UploadCallback callback, String url) {
        this.owner = owner;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onSuccess(url);
        }
    }
}
