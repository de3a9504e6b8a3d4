/*
 * Parses a truth-or-dare question reply into a TrueWordBean list: with code "0" the callback's
 * onSuccess gets the list, and every other outcome, including a non-zero code or a parse failure,
 * ends in onError with code -1 and an empty message.
 */
package com.pelraria.game.api;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.im.bean.TrueWordBean;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONObject;

final class TrueWordListListener implements ResponseListener {

    final RequestCallback callback;

    TrueWordListListener(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            if (TextUtils.equals(code, "0")) {
                String data = json.optString("data");
                List<TrueWordBean> trueWordBeans = JsonUtils.parseList(data, TrueWordBean.class);
                if (callback != null) {
                    callback.onSuccess(trueWordBeans);
                    // Returning here is what stops the error report below from firing after a
                    // success.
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
