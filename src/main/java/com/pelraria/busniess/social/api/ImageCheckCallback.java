/*
 * Interprets the server's reply to an image-id request from ImageCheckRequester. It tells the
 * requester's listener whether the ids were accepted, and on rejection it also shows the server's
 * message.
 */
package com.pelraria.busniess.social.api;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

/**
 * 图片接口请求回调
 */
class ImageCheckCallback implements ResponseListener {

    /**
     * The owner's listener is read when the response arrives, not captured at construction.
     */
    final ImageCheckRequester owner;
    /**
     * The same id string that was sent. It is echoed back to the listener so the result can be
     * matched to its request.
     */
    final String imageIds;

    ImageCheckCallback(ImageCheckRequester requester, String imageIds) {
        this.owner = requester;
        this.imageIds = imageIds;
    }

    @Override
    public void onSuccess(String response) {
        // An empty body returns without notifying the listener at all.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            // Read before the code check, but shown only for codes other than "0" and only when it
            // is not blank.
            String message = json.optString("message");
            if ("0".equals(json.optString("code"))) {
                if (owner.listener != null) {
                    owner.listener.onResult(true, imageIds);
                }
            } else {
                if (owner.listener != null) {
                    owner.listener.onResult(false, imageIds);
                }
                if (!StringUtils2.isBlank(message)) {
                    UserErrorToaster.showErrorMessage(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A body that is not valid JSON reports false and shows no message.
            if (owner.listener != null) {
                owner.listener.onResult(false, imageIds);
            }
        }
    }
}
