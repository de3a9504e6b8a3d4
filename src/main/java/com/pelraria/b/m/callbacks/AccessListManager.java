/*
 * Process-wide holder of two access lists fetched from two endpoints with the same invite_id
 * parameter. Each fetch posts without retry and passes a response listener that writes the parsed
 * array back into this instance's package-private field, so getAccessArray returns null until the
 * first fetch succeeds.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.chatroom.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class AccessListManager {

    private static AccessListManager instance;

    private AccessListManager() {
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized AccessListManager getInstance() {
        if (instance == null) {
            instance = new AccessListManager();
        }
        return instance;
    }

    JSONArray accessArray;

    public void fetchAccessList(ResultCallback<JSONArray> callback) {
        Map<String, String> params = new HashMap<>();
        String device = XMParams.getInviteCode();
        // The invite code is sent as invite_id.
        params.put("invite_id", device);
        // The result is stored by AccessListCallback rather than returned here; read it from the
        // callback or from getAccessArray afterwards.
        HttpClient.postParamsNoRetry(UrlConfig.whitelistApi2, params, new AccessListCallback(this, callback));
    }

    public JSONArray getAccessArray() {
        return accessArray;
    }

    JSONArray accessArrayAlt;

    public void fetchAccessListAlt(ResultCallback<JSONArray> callback) {
        Map<String, String> params = new HashMap<>();
        String device = XMParams.getInviteCode();
        params.put("invite_id", device);
        // Same request shape as fetchAccessList but a different URL, with the result written to
        // accessArrayAlt.
        HttpClient.postParamsNoRetry(UrlConfig.xiangQinApi, params, new AccessListAltCallback(this, callback));
    }
}
