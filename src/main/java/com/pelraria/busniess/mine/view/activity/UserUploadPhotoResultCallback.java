/*
 * Parses the server reply for one uploaded photo and reports it to onImageUploaded with a status,
 * the local photo path and the returned URL. An empty reply returns early and reports nothing.
 */
package com.pelraria.busniess.mine.view.activity;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;
import com.pelraria.common.drawable.StringUtils;
import com.xyz.qingtian.R;

import org.json.JSONObject;

/**
 * 功能：上传照片结果回调
 */
class UserUploadPhotoResultCallback implements ResponseListener {

    final UserUploadPhotoActivity activity;
    final String photoPath;

    UserUploadPhotoResultCallback(UserUploadPhotoActivity roof, String photoPath) {
        activity = roof;
        this.photoPath = photoPath;
    }

    @Override
    public void onSuccess(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // 状态：1 未成功，2 上传成功，3 解析异常
        int status = 3;
        // url stays empty unless status becomes 2.
        String url = "";
        try {
            JSONObject object = new JSONObject(data);
            String message = object.optString("message");
            String code = object.optString("code");
            boolean success = "0".equals(code);
            // Code "0" with a non-blank data object gives status 2 and that object's url field;
            // code "0" with blank data gives status 1 and no toast.
            if (success) {
                String realData = object.optString("data");
                if (!StringUtils.isBlank(realData)) {
                    JSONObject dataObject = new JSONObject(realData);
                    url = dataObject.optString("url");
                    UserErrorToaster.showErrorToast(R.string.photo_upload_success);
                    status = 2;
                } else {
                    status = 1;
                }
            } else {
                // A failing code shows the server message only when it is not blank, then reports
                // status 1.
                if (!StringUtils.isBlank(message)) {
                    UserErrorToaster.showErrorMessage(message);
                }
                status = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse error in the outer body or in the nested data string reports status 3.
            status = 3;
        }
        activity.onImageUploaded(status, photoPath, url);
    }
}
