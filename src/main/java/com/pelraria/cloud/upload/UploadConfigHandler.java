/*
 * Handles a fetched upload configuration before retrying an upload. The body is cached in shared
 * preferences and parsed into the owner's cloudConfig. The upload is then retried with the same
 * mode, value, attempt count and callback. If parsing leaves cloudConfig null, the callback gets
 * onFail instead.
 */
package com.pelraria.cloud.upload;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.net.ResponseListener;

class UploadConfigHandler implements ResponseListener {

    final CloudUploader owner;
    final int mode;
    final String configValue;
    final int attempts;
    final CloudUploader.UploadCallback callback;

    UploadConfigHandler(CloudUploader owner, int mode, String configValue, int attempts, CloudUploader.UploadCallback callback) {
        this.owner = owner;
        this.mode = mode;
        this.configValue = configValue;
        this.attempts = attempts;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String responseBody) {
        SharedPrefsHelper.applyString("tencent_upload_config_v2", "" + responseBody);
        owner.parseConfig(responseBody);
        if (owner.cloudConfig != null) {
            owner.uploadFile(this.mode, this.configValue, this.attempts, this.callback);
        } else if (callback != null) {
            callback.onFail();
        }
    }
}
