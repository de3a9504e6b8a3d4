/*
 * Parses the gift list response. When "code" is "0" and "data" exists, the "data.config" string is
 * itself JSON, which Gson decodes into GuideGiftBean items, and the result is reported as success.
 * A different code, missing data or a parse error reports false with a null list.
 */
package com.pelraria.guide.gift;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.guidemale.bean.GuideGiftBean;
import com.pelraria.guide.callback.GiftsCallback;

import java.util.List;

import org.json.JSONObject;

final class GiftListResponseCallback implements ResponseListener {
    final GiftsCallback listener;

    GiftListResponseCallback(GiftsCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String code = object.optString("code");
            if (TextUtils.equals("0", code)) {
                JSONObject data = object.optJSONObject("data");
                if (data != null) {
                    String config = data.optString("config");
                    // Gson returns null for an empty config string, so success can carry a null
                    // list, which GiftLoadListener ignores.
                    List<GuideGiftBean> guideGiftBeans = new Gson().fromJson(config, new GiftListTypeToken(this).getType());
                    if (listener != null) {
                        listener.onGiftsLoaded(true, guideGiftBeans);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onGiftsLoaded(false, null);
        }
    }
}
