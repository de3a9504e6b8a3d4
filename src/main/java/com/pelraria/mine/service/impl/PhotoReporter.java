/*
 * Sends one photo log entry built from five string parameters and ignores the reply through
 * EmptyResponseHandler.
 */
package com.pelraria.mine.service.impl;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class PhotoReporter {
    public static void reportPhoto(String passiveAccid, String type, String photourl, String photosum, String idx) {
        Map<String, String> commonParams = new HashMap<>();
        // All values are passed in as given; the map keys are the request parameter names.
        commonParams.put("passiveaccid", passiveAccid);
        commonParams.put("type", type);
        commonParams.put("photourl", photourl);
        commonParams.put("photosum", photosum);
        commonParams.put("idx", idx);
        String url = UrlConfig.photoLogApi;
        HttpClient.postJsonRequest(url, commonParams, new EmptyResponseHandler());
    }
}
