/*
 * Fetches the open-screen ad with one POST that carries no parameters, parses the reply in the
 * response callback, and posts the outcome to the main looper. parse is the only check. It returns
 * null for anything short of a code "0" reply whose data has a non-empty imgUrl, and null becomes
 * onFail.
 */
package com.pelraria.busniess.welcome.splashview.request;

import android.os.Handler;
import android.os.Looper;

import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.welcome.splashview.model.SplashAd;
import com.pelraria.net.HttpClient;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Loads the open-screen ad config. The listener hears on the main thread: onAdLoaded when code "0"
 * carries an ad with an image, onFail otherwise.
 */
public class SplashAdLoader {

    public interface SplashAdLoadListener {
        void onAdLoaded(SplashAd splashAd);

        void onFail();
    }

    public static void loadSplashAd(final SplashAdLoadListener listener) {
        HttpClient.postParamsNoRetry(UrlConfig.openScreenApi, new HashMap<String, String>(), new ResponseListener() {
            @Override
            public void onSuccess(String payload) {
                // Parsing finishes before the post, so only the built SplashAd or null crosses to
                // the main thread.
                final SplashAd splashAd = parse(payload);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (splashAd != null) {
                            listener.onAdLoaded(splashAd);
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        });
    }

    static SplashAd parse(String payload) {
        try {
            JSONObject json = new JSONObject(payload);
            JSONObject data = json.optJSONObject("data");
            // For example, {"code":"0","data":{"imgUrl":""}} returns null because the image is
            // empty, and so does code "1" with a full data object.
            if (!"0".equals(json.optString("code")) || data == null || data.optString("imgUrl").isEmpty()) {
                return null;
            }
            SplashAd splashAd = new SplashAd();
            splashAd.setId(data.optString("id"));
            splashAd.setImgUrl(data.optString("imgUrl"));
            splashAd.setJumpUrl(data.optString("jumpUrl"));
            splashAd.setOpenStyle(data.optString("openStyle"));
            // The fallback 3 applies when showTime is missing or not numeric; interval falls back
            // to 0.
            splashAd.setShowTime(data.optInt("showTime", 3));
            splashAd.setInterval(data.optInt("interval"));
            return splashAd;
        } catch (Exception e) {
            // Any JSON error, including a payload that is not a JSON object, also ends as null and
            // so as onFail.
            return null;
        }
    }
}
