/*
 * Starts the cloud upload of a recorded file and routes the result to a VoiceSaveCallback through
 * UploadRequestListener. An empty path fails at once with onSaveResult(false, null) without
 * contacting the uploader.
 */
package com.pelraria.busniess.mine.voicesignature;

import android.content.Context;
import android.text.TextUtils;

import com.pelraria.cloud.upload.CloudUploader;

public class VoiceUploader {


    private Context context;
    VoiceSaveCallback callback;

    public VoiceUploader(Context context, VoiceSaveCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void upload(String filePath, String type, String duration) {
        if (TextUtils.isEmpty(filePath)) {
            if (callback != null) {
                callback.onSaveResult(false, null);
            }
            return;
        }
        CloudUploader.getInstance().upload(filePath, new UploadRequestListener(this, type, duration));
    }

}
