/*
 * Sends a no-retry POST with empty parameters to the wealth-level endpoint and leaves the response
 * to WealthLevelHandler; the caller gets nothing back.
 */
package com.pelraria.b.p.privacy;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class FamilyGroupLoader {

    public static void fetchGroupList() {
        Map<String, String> params = new HashMap<>();
        HttpClient.postParamsNoRetry(UrlConfig.wealthLevelApi, params, new WealthLevelHandler());
    }
}
