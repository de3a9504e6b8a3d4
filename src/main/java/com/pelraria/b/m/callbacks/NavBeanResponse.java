/*
 * Turns the raw guide-list response into a LiveNavBean for a RequestCallback, treating code "1" as
 * success.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.live.bean.LiveNavBean;
import com.pelraria.common.drawable.JsonUtils;

import org.json.JSONObject;

final class NavBeanResponse implements ResponseListener {

    final RequestCallback callback;

    NavBeanResponse(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        LiveNavBean info = null;
        String msg = "";
        try {
            JSONObject json = new JSONObject(result);
            // Unlike the other listeners here, success is code "1"; any other code keeps the
            // server msg for onError.
            if ("1".equals(json.optString("code"))) {
                info = JsonUtils.fromJson(json.optString("data"), LiveNavBean.class);
            } else {
                msg = json.optString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            // A null bean, from a bad code, unparseable JSON or data that JsonUtils maps to null,
            // becomes onError with code 0 and msg, which stays empty on a parse exception.
            if (info == null) {
                callback.onError(0, msg);
            } else {
                callback.onSuccess(info);
            }
        }
    }
}
