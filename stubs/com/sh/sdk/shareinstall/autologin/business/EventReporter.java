// Part of the stand-in for the ShareInstall SDK (install invitations, one-key login; com.sh.sdk.shareinstall), which no registry serves.
package com.sh.sdk.shareinstall.autologin.business;

import android.content.Context;

import com.sh.sdk.shareinstall.ShareInstall;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Reports one-key login steps to the ShareInstall server: the carrier ("1" Telecom, "2" China
 * Mobile, "3" Unicom), the step code (10001 pre-login asked, 10002 its result, 10003 page shown,
 * ...) and any extra values. Reports that cannot be sent are dropped.
 */
public class EventReporter {

    private static final String URL = "https://api.shareinstall.example/autologin/event";
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final OkHttpClient client = new OkHttpClient();

    public static void report(Context context, String operator, String event, String... extras) {
        final String body;
        try {
            JSONArray values = new JSONArray();
            for (String extra : extras) {
                values.put(extra);
            }
            body = new JSONObject().put("appkey", ShareInstall.getInstance().getAppKey())
                    .put("operator", operator).put("event", event).put("extras", values)
                    .put("time", System.currentTimeMillis()).toString();
        } catch (Exception e) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    client.newCall(new Request.Builder().url(URL)
                            .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().close();
                } catch (Exception ignored) {
                }
            }
        });
    }
}
