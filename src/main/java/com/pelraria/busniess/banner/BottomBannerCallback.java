/*
 * Turns the bottom banner response into the banners whose location is 4. A code other than "0",
 * malformed JSON or a missing data array ends in onFailure. Unlike the other banner callbacks, a
 * successful response reaches onSuccess even when no entry matched and the list is empty.
 */
package com.pelraria.busniess.banner;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.pelraria.net.ResponseListener;

final class BottomBannerCallback implements ResponseListener {
    final BannerLoadCallback listener;
    
    BottomBannerCallback(BannerLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject result = new JSONObject(response);
            if ("0".equals(result.optString("code"))) {
                List<BannerBean> banners = new ArrayList<>();
                JSONArray jsonArray = result.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A non-object entry parses to an empty bean, whose empty location never
                    // matches.
                    BannerBean bean = BannerRequest.parseBanner(jsonArray.optJSONObject(i));
                    if (TextUtils.equals("4", bean.getLocation()))
                        banners.add(bean);
                }
                if (listener != null)
                    listener.onSuccess(banners);
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null)
            listener.onFailure();
    }

}
