/*
 * Collects KtvMusic items from data.list and the pageParams string from data.pageParams,
 * delivering both through onValue on every path. An error code, missing data or a thrown parse
 * error leaves an empty list and "" for pageParams, so an empty recommendation page and a failure
 * reach the receiver alike.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.callback.ValueCallback2;
import com.pelraria.net.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 推荐音乐 */
final class MusicRecommendCallback implements ResponseListener {
    final ValueCallback2 callback;

    MusicRecommendCallback(ValueCallback2 callback) {
        this.callback = callback;
    }

    /** 解析data中的list和pageParams */
    @Override
    public void onSuccess(String response) {
        String pageParams = "";
        // Initialised empty so onValue always gets a non-null list.
        List<KtvMusic> list = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(response);
            String code = root.optString("code");
            if (TextUtils.equals("0", code)) {
                JSONObject data = root.optJSONObject("data");
                if (data != null) {
                    // Captured ahead of the items, so an exception on a later entry keeps both it
                    // and the items already parsed.
                    pageParams = data.optString("pageParams");
                    JSONArray array = data.optJSONArray("list");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            // Null results from optJSONObject, meaning non-object entries, are
                            // skipped.
                            if (object != null) {
                                KtvMusic music = KtvMusic.parser(object);
                                list.add(music);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (callback != null) {
            callback.onValue(list, pageParams);
        }
    }
}
