/*
 * Handles the suspend-button response. On a "code" of "0" it builds a BlindDateBean from
 * "data.recomandLive" through the repository, or uses an empty bean when none is present. It then
 * sets the bean's type from "data.type" and passes it to the callback. Other codes and parse
 * exceptions deliver null.
 */
package com.pelraria.b.p.privacy;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.main.bean.BlindDateBean;

import org.json.JSONObject;

class BlindDateLiveHandler implements ResponseListener {

    final BlindDateRepository repository;
    /**
     * The completion callback; it may be null, so it is checked before each call.
     */
    final CompleteCallback instance;

    BlindDateLiveHandler(BlindDateRepository repository, CompleteCallback instance) {
        this.repository = repository;
        this.instance = instance;
    }
    @Override
    public void onSuccess(String response) {
        try {
            JSONObject response1 = new JSONObject(response);
            if ("0".equals(response1.optString("code"))) {
                JSONObject data = response1.optJSONObject("data");
                BlindDateBean blindDateBean = null;
                if (data != null) {
                    JSONObject recomandLive = data.optJSONObject("recomandLive");
                    if (recomandLive != null) {
                        blindDateBean = repository.parseBlindDateBean(recomandLive);
                    }
                }
                // The fallback bean ensures the callback receives an object carrying the type even
                // when no recommended live room was sent.
                if (blindDateBean == null) {
                    blindDateBean = new BlindDateBean();
                }
                blindDateBean.setType(data.optString("type"));
                if (instance != null) {
                    instance.onComplete(blindDateBean);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (instance != null) {
            instance.onComplete(null);
        }
    }
}
