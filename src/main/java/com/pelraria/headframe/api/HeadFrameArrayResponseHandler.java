/*
 * Parses a paged head frame list reply. When the code field is the string 0, Gson converts the
 * list array inside data into head frame beans and passes them to the callback.
 */
package com.pelraria.headframe.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;
import com.pelraria.net.ResponseListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class HeadFrameArrayResponseHandler implements ResponseListener {

    final HeadFrameListCallback callback;

    HeadFrameArrayResponseHandler(HeadFrameListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        List<HeadFrameBean> headFrames = null;
        try {
            JSONObject object = new JSONObject(response);
            if (TextUtils.equals("0", object.optString("code"))) {
                JSONObject obj = object.optJSONObject("data");
                // A missing data object makes obj null, so this call throws into the catch and the
                // fallback below runs.
                JSONArray array = obj.optJSONArray("list");
                String data = array.toString();
                Gson gson = new Gson();
                Type headFrameTypeToken = new HeadFrameListArrayTypeToken(this).getType();
                headFrames = gson.fromJson(data, headFrameTypeToken);
                if (callback != null) {
                    callback.onResult(true, headFrames);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback reports true with a null list, so callers tell a failure apart by the null
        // list rather than by the flag.
        if (callback != null) {
            callback.onResult(true, null);
        }
    }
}
