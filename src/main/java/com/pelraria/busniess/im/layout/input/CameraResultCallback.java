package com.pelraria.busniess.im.layout.input;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pelraria.busniess.im.layout.base.ResultCallback;
import com.pelraria.busniess.im.utils.ImLogger;
import com.pelraria.toast.UserErrorToaster;

import java.io.File;

/**
 * Handles the camera's return for the photo path chosen in CameraCaptureAction. Unless the path is
 * empty, it asks the media scanner to index the file. It then sends the photo as an image message
 * if the file exists, or shows an error toast if the camera wrote nothing. The data argument is
 * only logged.
 */
class CameraResultCallback implements ResultCallback<String> {
    final CameraCaptureAction owner;
    final String path;

    CameraResultCallback(CameraCaptureAction owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void onSuccess(String data) {
        ImLogger.i(CustomInputLayout.TAG, "onSuccess: " + data);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + path));
        owner.inputLayout.activity.sendBroadcast(intent);
        if (new File(path).exists()){
            owner.inputLayout.sendImageMessage(path);
        } else {
            UserErrorToaster.showErrorMessage("图片异常");
        }
    }
}
