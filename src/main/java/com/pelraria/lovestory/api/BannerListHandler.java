/*
 * Parses a banner-list response and reports it to a RequestCallback. A "200" code yields the
 * parsed "data" list of LoveStoryBannerInfo through onSuccess. Any other code, or an exception
 * while parsing, reaches onError(-1, "").
 */
package com.pelraria.lovestory.api;

import com.pelraria.net.ResponseListener;
import com.pelraria.callback.RequestCallback;
import com.pelraria.busniess.lovestory.bean.LoveStoryBannerInfo;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONObject;

final class BannerListHandler implements ResponseListener {
    final RequestCallback callback;

    BannerListHandler(RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            if ("200".equals(jSONObject.optString("code"))) {
                // "data" is read as a string and handed to JsonUtils for list conversion; an
                // exception here skips to the shared error call below.
                List bannerList = JsonUtils.fromJsonList(jSONObject.optString("data"), LoveStoryBannerInfo.class);
                if (this.callback != null) {
                    this.callback.onSuccess(bannerList);
                    return;
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onError(-1, "");
        }
    }
}
