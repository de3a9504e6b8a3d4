package com.pelraria.biz.user.api;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The video of the video check (VideoAuthActivity): deleting the uploaded one so another can be
 * sent.
 */
public class VideoAuthApi {

    /** Code "0" is success (an empty string is delivered); else the server's message. */
    public static void deleteAuthVideo(final RequestCallback<String> callback) {
        HttpClient.postParamsNoRetry(UrlConfig.deleteVideoApi, new HashMap<String, String>(), new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                String message = "";
                try {
                    JSONObject json = new JSONObject(response);
                    if ("0".equals(json.optString("code"))) {
                        if (callback != null) {
                            callback.onSuccess("");
                        }
                        return;
                    }
                    message = json.optString("message");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onError(-1, message);
                }
            }
        });
    }
}
