/*
 * Handles the part-room suspend-button response that fetchBlindDateRefresh requests. On a "code"
 * of "0" it parses "data.recomandLive" through the repository, or falls back to an empty bean. It
 * sets the type from "data.type" and passes the bean on. Failing codes and parse exceptions give
 * null.
 */
package com.pelraria.b.p.privacy;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.main.bean.BlindDateBean;

import org.json.JSONObject;

class BlindDateRefreshHandler implements ResponseListener {

    final BlindDateRepository repository;
    final CompleteCallback callback;

    BlindDateRefreshHandler(BlindDateRepository repository, CompleteCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }
    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if ("0".equals(json.optString("code"))) {
                JSONObject data = json.optJSONObject("data");
                BlindDateBean blindDateBean = null;
                if (data != null) {
                    JSONObject recomandLive = data.optJSONObject("recomandLive");
                    if (recomandLive != null) {
                        blindDateBean = repository.parseBlindDateBean(recomandLive);
                    }
                }
                // A blank bean replaces a missing live room so the callback always gets an object
                // when the code is "0".
                if (blindDateBean == null) {
                    blindDateBean = new BlindDateBean();
                }
                // The type comes from the outer "data" object, not from "recomandLive", and is
                // applied to either the parsed bean or the blank one.
                blindDateBean.setType(data.optString("type"));
                if (callback != null) {
                    callback.onComplete(blindDateBean);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
