/*
 * Runs the second stage of saving. After the file reaches cloud storage, it posts the returned URL
 * with the mode and duration to the voice-sign endpoint, and UploadResponseListener reports the
 * result. A failed cloud upload reports false at once.
 */
package com.pelraria.busniess.mine.voicesignature;

import com.pelraria.app.UrlConfig;
import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

class UploadRequestListener implements CloudUploader.UploadCallback {
    final String type;
    final String duration;
    final VoiceUploader uploader;

    UploadRequestListener(VoiceUploader u, String type, String dura) {
        this.uploader = u;
        this.type = type;
        this.duration = dura;
    }


    @Override
    public void onSuccess(String localUrl) {
        Map<String, String> map = new HashMap<>();
        // type carries the activity's mode, "add" or "edit", and duration carries the rounded-up
        // seconds as text.
        map.put("yuyin_type", type);
        map.put("yuyin_url", localUrl);
        map.put("voiceDuration", duration);

        HttpClient.postParamsNoRetry(UrlConfig.uploadVoiceSignApi,
                map, new UploadResponseListener(this));

    }

    @Override
    public void onFail() {
        if (uploader.callback != null) {
            uploader.callback.onSaveResult(false, null);
        }
    }

}
