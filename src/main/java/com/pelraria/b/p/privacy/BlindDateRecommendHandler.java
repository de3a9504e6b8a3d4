/*
 * Forwards the recommend response to the callback as a BlindDateRecommendBean built by the
 * repository's parseRecommend when "code" is "0". Other codes and JSON parse failures give null.
 */
package com.pelraria.b.p.privacy;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.main.bean.BlindDateRecommendBean;

import org.json.JSONObject;

class BlindDateRecommendHandler implements ResponseListener {

    final BlindDateRepository repository;
    final CompleteCallback callback;

    BlindDateRecommendHandler(BlindDateRepository repository, CompleteCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }
    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if ("0".equals(json.optString("code"))) {
                JSONObject data = json.optJSONObject("data");
                // On a success code without a "data" object the callback still fires, but with
                // null, the same value a failure produces.
                BlindDateRecommendBean bean = null;
                if (data != null) {
                    bean = repository.parseRecommend(data);
                }
                if (callback != null) {
                    callback.onComplete(bean);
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
