/*
 * Caches a fetched upload configuration in shared preferences under the same key
 * UploadConfigHandler uses. It does not parse the configuration or start an upload.
 */
package com.pelraria.cloud.upload;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.net.ResponseListener;

class UploadConfigSaver implements ResponseListener {

    final CloudUploader owner;

    UploadConfigSaver(CloudUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String responseBody) {
        SharedPrefsHelper.applyString("tencent_upload_config_v2", "" + responseBody);
    }
}
