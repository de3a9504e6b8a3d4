/*
 * Turns a user card response into a ChatUserCardBean and calls the listener, when set, once with
 * either the bean or an empty failure reason.
 */
package com.pelraria.b.k.profile;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.im.bean.ChatUserCardBean;
import com.pelraria.common.drawable.JsonUtils;

import org.json.JSONObject;

final class UserCardCallback implements ResponseListener {
    UserCardCallback(UserCardApi.UserCardListener listener) {
        this.listener = listener;
    }

    final UserCardApi.UserCardListener listener;

    @Override
    public void onSuccess(String response) {
        ChatUserCardBean bean = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Success here is code "1", unlike BannerCallback, which expects "0"; a missing
                // code, a parse exception or a null result from JsonUtils all end in
                // onUserCardFailed.
                if ("1".equals(jsonObject.optString("code"))) {
                    bean = JsonUtils.fromJson(jsonObject.optString("data"), ChatUserCardBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bean != null) {
            if (listener != null) {
                listener.onUserCardLoaded(bean);
            }
        } else {
            if (listener != null) {
                listener.onUserCardFailed("");
            }
        }
    }
}
