package com.unicom.xiaowo.account.shield;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the China Unicom one-key login SDK (UniAccountHelper). One-key login needs the
 * carrier's network and SIM, which are not here: the phone and token requests answer a failure
 * (resultCode 1, "one-key login is not available"), so the app falls back to its other logins.
 */
public class UniAccountHelper {
    private static final UniAccountHelper instance = new UniAccountHelper();

    public static UniAccountHelper getInstance() {
        return instance;
    }

    public void init(Context context, String appId, String appSecret) {
    }

    public void setTimeout(int connectTimeout, int readTimeout, int totalTimeout) {
    }

    public void getLoginPhone(Context context, ResultListener listener) {
        answerNotAvailable(listener);
    }

    public void getLoginToken(Context context, String accessCode, ResultListener listener) {
        answerNotAvailable(listener);
    }

    private static void answerNotAvailable(final ResultListener listener) {
        if (listener == null) {
            return;
        }
        final JSONObject result = new JSONObject();
        try {
            result.put("resultCode", "1");
            result.put("resultMsg", "one-key login is not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result.toString());
            }
        });
    }
}
