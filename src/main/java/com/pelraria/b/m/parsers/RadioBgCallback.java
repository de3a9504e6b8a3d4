/*
 * Turns a code "0" reply into a list of RadioLiveBgBean by handing the string at data.list to
 * JsonUtils.parseList, then passes the list to the RequestCallback. Other codes give onError(-1,
 * "").
 */
package com.pelraria.b.m.parsers;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.live.bean.RadioLiveBgBean;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONObject;

final class RadioBgCallback implements ResponseListener {
    final RequestCallback callback;

    RadioBgCallback(RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public void onSuccess(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            if ("0".equals(json.optString("code"))) {
                // A missing data object throws here; the exception is printed, and the callback
                // receives neither result.
                List liveRadioBean = JsonUtils.parseList(json.optJSONObject("data").optString("list"), RadioLiveBgBean.class);
                if (this.callback != null) {
                    this.callback.onSuccess(liveRadioBean);
                    return;
                }
            }
            if (this.callback != null) {
                this.callback.onError(-1, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
