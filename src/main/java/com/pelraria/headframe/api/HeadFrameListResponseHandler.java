/*
 * Parses a head frame list reply. When the code field is the string 200, Gson turns the data
 * field's JSON array text into head frame beans and they are reported as success. Any other code
 * or a parsing error reports false with null.
 */
package com.pelraria.headframe.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;
import com.pelraria.net.ResponseListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

final class HeadFrameListResponseHandler implements ResponseListener {

    final HeadFrameListCallback callback;

    HeadFrameListResponseHandler(HeadFrameListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        List<HeadFrameBean> headFrames = null;
        try {
            JSONObject object = new JSONObject(response);
            if (TextUtils.equals("200", object.optString("code"))) {
                // optString returns an array's JSON text. A missing data field gives the empty
                // string, which Gson turns into null, so success can come with a null list.
                String data = object.optString("data");
                Gson gson = new Gson();
                Type headFrameTypeToken = new HeadFrameListTypeToken(this).getType();
                headFrames = gson.fromJson(data, headFrameTypeToken);
                if (callback != null) {
                    callback.onResult(true, headFrames);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(false, null);
        }
    }
}
