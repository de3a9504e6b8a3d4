/*
 * Parses a feed-list response, stamps each parsed DynamicInfo with batch details taken from the
 * envelope, and sends the list to the listener as a refresh or a load-more depending on
 * requestType. A non-200 code or a parse exception falls through to onError, with code 1 for a
 * refresh and 2 for a load-more.
 */
package com.pelraria.family.api;

import android.text.TextUtils;

import com.pelraria.busniess.community.api.DynamicApi.DynamicListListener;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.net.ResponseListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class DynamicListResponseHandler
        implements ResponseListener {
    /**
     * When this is null, onSuccess returns at once, so the error path after the catch only runs
     * with a non-null listener.
     */
    final DynamicListListener callback;
    /**
     * Null or empty means a refresh, and any other value means a load-more.
     */
    final String requestType;

    DynamicListResponseHandler(DynamicListListener dynamicListListener, String type) {
        callback = dynamicListListener;
        requestType = type;
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (callback == null)
                return;
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            String reqId = json.optString("reqId");
            String page = json.optString("page");
            if ("200".equals(code)) {
                JSONObject data = json.optJSONObject("data");
                // If data or feedList is missing, this line or the toString below throws, and
                // control lands in the error path.
                JSONArray feedList = data.optJSONArray("feedList");
                String callbackCode = data.optString("callback");
                List<DynamicInfo> dynamicInfoList = JsonUtils.parseList(feedList.toString(), DynamicInfo.class);
                for (int i = 0; i < dynamicInfoList.size(); i++) {
                    DynamicInfo dynamicInfo = dynamicInfoList.get(i);
                    dynamicInfo.setPointIdType("type_30003");
                    dynamicInfo.setId(dynamicInfo.getRequestId());
                    dynamicInfo.setRespbatchid(reqId);
                    dynamicInfo.setBatchpgnum(page);
                    // Positions are one-based, so the first item gets "1" and the third gets "3".
                    dynamicInfo.setBatchidx(String.valueOf(i + 1));
                }
                if (TextUtils.isEmpty(requestType)) {
                    callback.onRefresh(callbackCode, dynamicInfoList);
                } else {
                    callback.onLoadMore(callbackCode, dynamicInfoList);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(requestType)) {
            callback.onError(1, "");
        } else {
            callback.onError(2, "");
        }
    }
}
