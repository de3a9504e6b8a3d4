/*
 * Holds one process-wide lived flag, which refreshLived updates through LivedStatusHandler.
 * isLived returns false until a refresh succeeds.
 */
package com.pelraria.mine.service.impl;

import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.mine.service.SuccessCallback;

import java.util.HashMap;

public class LivedStatusManager {
    private static LivedStatusManager instance;
    public synchronized static LivedStatusManager getInstance() {
        if (instance == null) {
            instance = new LivedStatusManager();
        }
        return instance;
    }

    boolean lived;

    public void refreshLived(SuccessCallback callback) {
        // When logged out, the call returns at once and never invokes the callback.
        if (!XMParams.isLoggedIn()) {
            return;
        }

        HashMap<String, String> bodyParams = new HashMap<>();
        // The request sends the current account's own id as other_accid.
        bodyParams.put("other_accid", XMParams.getAccountId());
        String url = UrlConfig.userIsLivedApi;
        HttpClient.postJsonRequest(url, bodyParams, new LivedStatusHandler(this, callback));
    }

    public boolean isLived() {
        return lived;
    }
}
