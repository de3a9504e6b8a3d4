/*
 * Parses the visitor-list reply. On code "1" each element of the data array becomes a
 * NobleVisitorBean through NobleApi.parseVisitor, and onSuccess receives the list plus the reply's
 * callBack string. Any other code, or a parse failure, goes to onError with the server msg or the
 * default text.
 */
package com.pelraria.noble.api;

import com.pelraria.busniess.noble.bean.NobleVisitorBean;
import com.pelraria.net.ResponseListener;
import com.pelraria.noble.callback.NobleVisitorCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class VisitorListCallback implements ResponseListener {
    final NobleVisitorCallback callback;

    VisitorListCallback(NobleVisitorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        String msg = "网络异常!";
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            msg = jsonObject.optString("msg", "网络异常!");
            if ("1".equals(code)) {
                JSONArray dataArray = jsonObject.optJSONArray("data");
                List<NobleVisitorBean> list = new ArrayList<>();
                // A missing data array still counts as success and delivers an empty list.
                if (dataArray != null) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        NobleVisitorBean bean = NobleApi.parseVisitor(dataArray.optJSONObject(i));
                        list.add(bean);
                    }
                }
                String callBack = jsonObject.optString("callBack");
                if (callback != null) {
                    callback.onSuccess(list, callBack);
                }
                // Returning skips the error report below once a reply has parsed successfully.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onError(msg);
        }
    }
}
