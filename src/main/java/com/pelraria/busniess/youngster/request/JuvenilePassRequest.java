/*
 * Posts a juvenile password to one of two endpoints and sends the JSON reply to the shared
 * callback. verifyPassword posts to setJuvenileApi and reports through onRejected.
 * verifyPasswordAlt posts to verifyJuvenileApi and reports through onVerified. Each call sends a
 * single "juvenile_pass" parameter without retry.
 */
package com.pelraria.busniess.youngster.request;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.youngster.callback.VerifyCallback;

import java.util.HashMap;
import java.util.Map;

public class JuvenilePassRequest {

    /**
     * Both reply handlers read this field. If it is null, replies are still parsed but not
     * delivered.
     */
    VerifyCallback callback;

    public JuvenilePassRequest(VerifyCallback callback) {
        this.callback = callback;
    }

    public void verifyPassword(String password) {
        Map<String, String> params = new HashMap<>();
        params.put("juvenile_pass", password);
        HttpClient.postParamsNoRetry(UrlConfig.setJuvenileApi, params, new RejectReplyHandler(this));
    }

    public void verifyPasswordAlt(String password) {
        Map<String, String> params = new HashMap<>();
        params.put("juvenile_pass", password);
        HttpClient.postParamsNoRetry(UrlConfig.verifyJuvenileApi, params, new AcceptReplyHandler(this));
    }
}
