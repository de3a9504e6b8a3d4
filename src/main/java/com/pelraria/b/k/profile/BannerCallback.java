/*
 * Parses a banner list response and forwards it to a BannerApi.BannerListener. A response is
 * accepted only when its code is "0" and it has a "data" array. Any other outcome, including a
 * parse exception, calls onBannersFailed with an empty reason.
 */
package com.pelraria.b.k.profile;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.busniess.banner.BannerRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class BannerCallback implements ResponseListener {
    final BannerApi.BannerListener listener;

    BannerCallback(BannerApi.BannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        List<BannerBean> list = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if ("0".equals(jsonObject.optString("code"))) {
                    JSONArray array = jsonObject.getJSONArray("data");
                    if (array != null) {
                        // An empty data array still gives an empty list, which is reported as
                        // loaded rather than failed.
                        list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObjectData = array.optJSONObject(i);
                            BannerBean bean = BannerRequest.parseBanner(jsonObjectData);
                            // Every element is parsed, but only the first five beans are kept, so
                            // an array of eight yields five.
                            if (list.size() < 5) {
                                list.add(bean);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (list != null) {
            if (null != listener) {
                listener.onBannersLoaded(list);
            }
        } else {
            if (null != listener) {
                listener.onBannersFailed("");
            }
        }

    }
}
