/*
 * Turns a code "0" reply into a GoddessPowerBean with is_reward and is_set_coin, each read as an
 * int that is 0 when absent; any other code or parse failure reports onError(-1, "").
 */
package com.pelraria.busniess.social.api;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.mine.bean.GoddessPowerBean;

import org.json.JSONObject;

/** 解析女神权益（is_reward / is_set_coin）；失败时回调 onError(-1, "")。 */
final class GoddessPowerCallback implements ResponseListener {
    final RequestCallback callback;

    GoddessPowerCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject o = new JSONObject(response);
            String code = o.optString("code");
            if ("0".equals(code)) {
                // A null data object makes optInt throw, and the catch sends it to onError.
                JSONObject data = o.optJSONObject("data");
                GoddessPowerBean powerBean = new GoddessPowerBean();
                powerBean.setIs_reward(data.optInt("is_reward"));
                powerBean.setIs_set_coin(data.optInt("is_set_coin"));
                if (callback != null) {
                    callback.onSuccess(powerBean);
                    // With a null callback the code falls through to the final check, which also
                    // skips the call.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onError(-1, "");
        }
    }
}
