package com.pelraria.busniess.push.dispatch;

import android.content.Context;
import android.text.TextUtils;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;
import com.pelraria.prefs.SharedPrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Ties the device's push client id to the account session.
 */
public class PushSessionHelper {

    /**
     * On logout: the stored client id stops receiving the account's pushes. Without a client id
     * there is nothing to unbind.
     */
    public static void unbind(Context context) {
        String cid = SharedPrefsHelper.getString3("push_cid", "");
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cid", cid);
        HttpClient.postParamsNoRetry(UrlConfig.pushUnbindApi, params, null);
    }
}
