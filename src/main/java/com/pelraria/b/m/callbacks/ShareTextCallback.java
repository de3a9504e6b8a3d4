/*
 * Saves the server's share text under "share_text" in preferences only when code is "0" and
 * data.content is non-empty. Otherwise the stored value stays as it was, and a missing data object
 * throws and is caught.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class ShareTextCallback implements ResponseListener {

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String code = object.optString("code");
            JSONObject jsonObject = object.optJSONObject("data");
            String content = jsonObject.optString("content");
            if (TextUtils.equals("0", code) && !TextUtils.isEmpty(content)) {
                SharedPrefsHelper.putString3("share_text", content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
