package com.pelraria.bridge.handler;

import android.net.Uri;
import android.text.TextUtils;

import com.pelraria.busniess.nativeh5.dsbridge.CompletionHandler;
import com.pelraria.net.HttpClient;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The H5 bridge's "nativeRequest": a page asks the app to make a request for it, so it goes out
 * with the app's common params, signing and session. msg.params: url, method ("get" or "post",
 * post when absent), data (an object of the request's params), type ("json" for the JSON form of
 * the app's requests, the signed form otherwise). The reply goes back through the handler, as a
 * JSON object when it is one, else as text; an empty reply is an error.
 */
public final class NetworkRequestBridge {

    private NetworkRequestBridge() {
    }

    public static void handleRequest(JSONObject msg, final CompletionHandler result) {
        JSONObject params = msg == null ? null : msg.optJSONObject("params");
        String url = params == null ? "" : params.optString("url");
        if (TextUtils.isEmpty(url)) {
            if (result != null) {
                result.onError("no url");
            }
            return;
        }
        Map<String, String> data = new HashMap<>();
        JSONObject values = params.optJSONObject("data");
        if (values != null) {
            Iterator<String> keys = values.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                data.put(key, values.optString(key));
            }
        }
        ResponseListener answer = new ResponseListener() {
            @Override
            public void onSuccess(String reply) {
                if (result == null) {
                    return;
                }
                if (TextUtils.isEmpty(reply)) {
                    result.onError("empty reply");
                    return;
                }
                try {
                    result.onResult(new JSONObject(reply));
                } catch (Exception notJson) {
                    result.onResult(reply);
                }
            }
        };
        if ("get".equalsIgnoreCase(params.optString("method"))) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            HttpClient.getRequest(builder.build().toString(), answer);
        } else if ("json".equalsIgnoreCase(params.optString("type"))) {
            HttpClient.postJsonRequest(url, data, answer);
        } else {
            HttpClient.postParamsNoRetry(url, data, answer);
        }
    }
}
