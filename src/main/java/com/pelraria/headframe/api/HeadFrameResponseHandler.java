/*
 * Parses a single head frame reply. On code 200 the data field goes to JsonUtils to become a
 * HeadFrameBean. The callback is then called once, with the flag and the bean or with false and
 * null.
 */
package com.pelraria.headframe.api;

import android.text.TextUtils;

import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;
import com.pelraria.net.ResponseListener;
import com.pelraria.common.drawable.JsonUtils;

import org.json.JSONObject;

final class HeadFrameResponseHandler implements ResponseListener {

    final HeadFrameCallback callback;

    HeadFrameResponseHandler(HeadFrameCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        HeadFrameBean headFrameBean = null;
        boolean success = false;
        try {
            JSONObject object = new JSONObject(response);
            String code = object.optString("code");
            if (TextUtils.equals("200", code)) {
                String data = object.optString("data");
                headFrameBean = JsonUtils.fromJson(data, HeadFrameBean.class);
                // The flag is set only after the conversion returns without throwing, so a
                // conversion error still reports false.
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(success, headFrameBean);
        }
    }
}
