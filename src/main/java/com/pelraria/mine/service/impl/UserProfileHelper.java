/*
 * Static helpers that send user-profile queries, each paired with its own response handler, and
 * persist level values.
 */
package com.pelraria.mine.service.impl;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.RequestCallback;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.net.HttpClient;
import com.pelraria.common.drawable.StringUtils2;

import java.util.HashMap;
import java.util.Map;

public class UserProfileHelper {

    /**
     * Sends accid under conditionAuctionSigned to the fresh-state endpoint; FreshHandler reports
     * the result.
     */
    public static void loadAuctionSigned(String accid, RequestCallback<Boolean> callback) {
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("conditionAuctionSigned", accid);
        String url = UrlConfig.userIsFreshApi;
        HttpClient.postJsonRequest(url, commonParams, new FreshHandler(callback));
    }

    /**
     * pty is both sent in the request and kept by LiveStyleHandler, which needs it to decide
     * whether to clear the styling on failure.
     */
    public static void loadRelationType(String accid, String pty) {
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("aimaccid", accid);
        commonParams.put("type", pty);
        String url = UrlConfig.headTitleStateApi;
        HttpClient.postJsonRequest(url, commonParams, new LiveStyleHandler(pty));
    }

    public static void loadUserFields(String accid, String... fields) {
       Map<String, String> commonParams = new HashMap<>();
       commonParams.put("accid", accid);
        StringBuilder builder = new StringBuilder();
        // Joins fields with commas and no trailing separator: ("charmLevel", "wealthLevel") gives
        // "charmLevel,wealthLevel", and no fields gives an empty string.
        for (int i = 0, cnt = fields.length; i < cnt; i++) {
            String field = fields[i];
            builder.append(field);
            builder.append(i == cnt - 1 ? "" : ",");
        }
       commonParams.put("field", builder.toString());
       String url = UrlConfig.queryUserFieldApi;
       // CharmLevelHandler reads only charmLevel and wealthLevel, whatever fields were requested.
       HttpClient.postJsonRequest(url, commonParams, new CharmLevelHandler());
    }

    public static void saveLevels(String charmLevel, String wealthLevel) {
        // Blank values are skipped, so a previously saved level is kept.
        if (!StringUtils2.isBlank(charmLevel)) {
            SharedPrefsHelper.applyString("charmLevel", charmLevel);
        }
        if (!StringUtils2.isBlank(wealthLevel)) {
            SharedPrefsHelper.applyString("wealthLevel", wealthLevel);
        }
    }
}
