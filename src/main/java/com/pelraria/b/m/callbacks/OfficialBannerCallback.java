/*
 * Applies the official configuration response: it stores the text2 string in shared preferences
 * and passes the im_banner_conf values to RoomConfig. The callback gets true once a data object is
 * present on code "0", even if neither key exists; on any other outcome it is never called.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.net.ResponseListener;
import com.pelraria.chat.message.RoomConfig;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

final class OfficialBannerCallback implements ResponseListener {

    final CompleteCallback callback;

    OfficialBannerCallback(CompleteCallback completeCallback) {
        this.callback = completeCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            if ("0".equals(jSONObject.optString("code"))) {
                JSONObject optJSONObject = jSONObject.optJSONObject("data");
                if (optJSONObject != null) {
                    // text2 is stored only when it is not blank and not an empty JSON object or
                    // array, so such values keep the previously stored string.
                    if (optJSONObject.has("text2")) {
                        String optString = optJSONObject.optString("text2");
                        if (!StringUtils2.isBlank(optString) && !TextUtils.equals("{}", optString) && !TextUtils.equals("[]", optString)) {
                            SharedPrefsHelper.applyString("_live_list_official", optString);
                        }
                    }
                    JSONObject optJSONObject2 = optJSONObject.optJSONObject("im_banner_conf");
                    if (optJSONObject2 != null) {
                        // type defaults to -1 when absent, and the three strings default to empty.
                        int optInt = optJSONObject2.optInt("type", -1);
                        String optString2 = optJSONObject2.optString("banner_text");
                        String optString3 = optJSONObject2.optString("h5_url");
                        String optString4 = optJSONObject2.optString("pic");
                        RoomConfig.getInstance().setRoomInfo(optInt, optString2, optString3, optString4);
                    }
                    if (this.callback != null) {
                        this.callback.onComplete(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
