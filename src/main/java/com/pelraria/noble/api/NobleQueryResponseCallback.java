/*
 * Parses the noble-query reply. On code "1" it copies three fields from the data object into a
 * NobleQueryBean and reports success. Any other code, or a parse failure, reports the server's msg
 * or the default network-error text through onError.
 */
package com.pelraria.noble.api;

import com.pelraria.busniess.noble.bean.NobleQueryBean;
import com.pelraria.net.ResponseListener;
import com.pelraria.noble.callback.NobleQueryCallback;

import org.json.JSONObject;

final class NobleQueryResponseCallback implements ResponseListener {
    final NobleQueryCallback callback;

    NobleQueryResponseCallback(NobleQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // Holds the default text so that unparseable JSON still gives onError a message.
        String msg = "网络异常!";
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            msg = jsonObject.optString("msg", "网络异常!");
            if ("1".equals(code)) {
                JSONObject data = jsonObject.optJSONObject("data");
                // If the data object is missing this line throws, and the catch sends onError with
                // the msg already read.
                String peerlevel = data.optString("peerlevel");
                String peerlevel_expiretime = data.optString("peerlevel_expiretime");
                String peer_expire = data.optString("peer_expire");
                NobleQueryBean nobleQueryBean = new NobleQueryBean();
                nobleQueryBean.setPeerlevel(peerlevel);
                nobleQueryBean.setPeerlevel_expiretime(peerlevel_expiretime);
                nobleQueryBean.setPeer_expire(peer_expire);
                if (callback != null) {
                    callback.onSuccess(nobleQueryBean);
                }
                // Returning here keeps a successful reply from also reaching onError.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onError(msg);
        }
    }
}
