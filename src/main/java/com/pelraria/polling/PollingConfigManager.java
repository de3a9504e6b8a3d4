/*
 * Singleton poller that periodically posts the client's login state, version and city to the
 * polling-config endpoint. handleResponse parses the reply, passes its interval to setInterval and
 * keeps the latest non-empty reply text in lastResponse. The timing comes from PollingTask.
 */
package com.pelraria.polling;

import android.text.TextUtils;

import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.polling.bean.PollingConfigInfo;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpRequest;
import com.pelraria.polling.config.PollingConfigParser;

import java.util.HashMap;
import java.util.Map;

public class PollingConfigManager extends PollingTask {
    /**
     * Written from the result thread started by PollResultRunnable. It stays an empty string until
     * a non-empty reply has been handled.
     */
    public static String lastResponse = "";

    private static PollingConfigManager instance = null;

    private PollingConfigManager() {
    }

    private void applyConfig(PollingConfigInfo pollingConfigInfo) {
        if (pollingConfigInfo == null) {
            return;
        }
        // setInterval ignores values under 300 seconds and values equal to the current interval,
        // so only other values restart the timer.
        setInterval(pollingConfigInfo.getPolling_interval());
    }

    private PollingConfigInfo parseConfig(String json) {
        PollingConfigParser pollingConfigParser = new PollingConfigParser();
        return pollingConfigParser.parse(json);
    }

    public static PollingConfigManager getInstance() {
        if (instance == null) {
            synchronized (PollingConfigManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                if (instance == null) {
                    instance = new PollingConfigManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected HttpRequest buildRequest() {
        String ttaccid;
        String haslogin;
        if (XMParams.isLoggedIn()) {
            ttaccid = XMParams.getAccountId();
            haslogin = "1";
        } else {
            // Logged-out users send the literal text "null" as the account id, together with
            // haslogin "0".
            ttaccid = "null";
            haslogin = "0";
        }

        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("ttaccid", ttaccid);

        hashMap.put("version", XMParams.getAppVersion());
        hashMap.put("position", XMParams.getCity());
        hashMap.put("haslogin", haslogin);

        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.setUrl(UrlConfig.pollingConfigApi);

        builder.setParams(hashMap);
        builder.setMethodPost();
        builder.setType("e_j");

        return builder.build();
    }

    @Override
    protected void handleResponse(String response) {
        PollingConfigInfo parseConfig = parseConfig(response);
        applyConfig(parseConfig);
        if (!TextUtils.isEmpty(response)) {
            lastResponse = response;
        }
    }

    @Override
    protected String getConfigKey() {
        // Also serves as the preferences key under which PollingTask stores the interval.
        // PollingTask reads it during its own constructor.
        return "queue_request_interval";
    }
}
