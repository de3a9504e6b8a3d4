/*
 * On a code "1" reply, passes data to RelationApi.parseHousekeeper and hands the resulting
 * MyHousekeeperBean to onHousekeeper; another code or an exception during parsing calls onFailure.
 */
package com.pelraria.busniess.social.api;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.mine.bean.MyHousekeeperBean;

import org.json.JSONObject;

/** 管家信息。code "1" 为成功。 */
final class HousekeeperCallbackX implements ResponseListener {
    final com.pelraria.mine.service.callback.HousekeeperCallback callback;

    HousekeeperCallbackX(com.pelraria.mine.service.callback.HousekeeperCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject o = new JSONObject(response);
            if (TextUtils.equals("1", o.optString("code"))) {
                JSONObject data = o.optJSONObject("data");
                // optJSONObject returns null when data is missing or not an object, and that null
                // is passed straight to parseHousekeeper.
                MyHousekeeperBean bean = RelationApi.parseHousekeeper(data);
                if (callback != null)
                    callback.onHousekeeper(bean);
            } else {
                if (callback != null)
                    callback.onFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();

            if (callback != null)
                callback.onFailure();
        }
    }
}
