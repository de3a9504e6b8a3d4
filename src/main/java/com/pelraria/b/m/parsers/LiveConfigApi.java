/*
 * Provides two static request helpers for live configuration. One posts an empty parameter map to
 * the audio background endpoint and hands the reply to RadioBgCallback. The other posts liveType
 * to the recent live info endpoint and parses the reply with LiveSettingCallback.
 */
package com.pelraria.b.m.parsers;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.live.bean.LiveSettingBean;
import com.pelraria.busniess.live.bean.RadioLiveBgBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveConfigApi {
    public static void fetchRadioBackgrounds(RequestCallback<List<RadioLiveBgBean>> rc) {
        HashMap<String, String> map = new HashMap<>();
        HttpClient.postParamsNoRetry(UrlConfig.audioBackgroundApi, map, new RadioBgCallback(rc));
    }

    public static void fetchLiveSettings(String liveType, RequestCallback<LiveSettingBean> rc) {
        Map<String, String> map = new HashMap<>();
        map.put("liveType", liveType);
        HttpClient.postJsonRequest(UrlConfig.getRecentLiveInfoApi, map, new LiveSettingCallback(rc));
    }
}
