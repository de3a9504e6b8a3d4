/*
 * Reads the voice-sign endpoint's reply and passes the outcome to the callback held by
 * VoiceUploader. Success needs code "0", a non-blank data field and a non-blank url inside it.
 * Every other reply reports false with no path.
 */
package com.pelraria.busniess.mine.voicesignature;

import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

class UploadResponseListener implements ResponseListener {
    final UploadRequestListener owner;

    UploadResponseListener(UploadRequestListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.optString("code");
            String data = jsonObject.optString("data");
            if ("0".equals(code) && !StringUtils2.isBlank(data)) {
                // optString returns the data value as text, so data may be a nested object or a
                // string that holds JSON. Either form is reparsed here, and text that is not an
                // object throws into the catch.
                JSONObject jsonData = new JSONObject(data);
                String signatureUrl = jsonData.optString("url");
                if (!StringUtils2.isBlank(signatureUrl)) {
                    owner.uploader.callback.onSaveResult(true, signatureUrl);
                } else {
                    owner.uploader.callback.onSaveResult(false, null);
                }
            } else {
                owner.uploader.callback.onSaveResult(false, null);
            }
        } catch (Exception e) {
            if (owner.uploader.callback != null) {
                owner.uploader.callback.onSaveResult(false, null);
            }
        }
    }
}
