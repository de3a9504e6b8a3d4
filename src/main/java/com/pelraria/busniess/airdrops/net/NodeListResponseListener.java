/*
 * Parses a group's list of airdrop nodes from data.list with JsonUtils.fromJsonArray. The list is
 * passed on whenever that call returns non-null. A missing list, a non-zero code, an empty body or
 * a parse exception leads to onListFailed with an empty string; the server's message is never
 * forwarded.
 */
package com.pelraria.busniess.airdrops.net;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class NodeListResponseListener implements ResponseListener {

    final AirdropsApi.NodeListListener callback;

    NodeListResponseListener(AirdropsApi.NodeListListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        List<AirdropsNodeBean> list = null;
        if (!TextUtils.isEmpty(response)){
            try {
                JSONObject object = new JSONObject(response);
                String code = object.optString("code");
                if ("0".equals(code)) {
                    JSONObject dataObj = object.optJSONObject("data");
                    if (dataObj != null) {
                        JSONArray dataArray = dataObj.optJSONArray("list");
                        if (dataArray != null) {
                            String data = dataArray.toString();
                            list = JsonUtils.fromJsonArray(data, AirdropsNodeBean.class);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A non-null list goes to onListLoaded whatever its size.
        if (list != null) {
            if (callback != null) {
                callback.onListLoaded(list);
            }
        } else {
            if (callback != null) {
                callback.onListFailed("");
            }
        }
    }
}
