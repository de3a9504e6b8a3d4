package cn.com.chinatelecom.account.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the China Telecom one-key login SDK (CtAuth). One-key login needs the carrier's
 * network and SIM, which are not here: pre-login and the auth page answer a failure
 * (result -1, "one-key login is not available"), so the app falls back to its other logins.
 */
public class CtAuth {
    private static final CtAuth instance = new CtAuth();

    public static CtAuth getInstance() {
        return instance;
    }

    public void init(Context context, String appId, String appSecret, boolean isDebug) {
    }

    public void requestPreLogin(Object setting, ResultListener listener) {
        answerNotAvailable(listener);
    }

    public void openAuthActivity(Context context, AuthPageConfig pageConfig, AuthViewConfig viewConfig, ResultListener listener) {
        answerNotAvailable(listener);
    }

    /** No auth page is ever open. */
    public void finishAuthActivity() {
    }

    private static void answerNotAvailable(final ResultListener listener) {
        if (listener == null) {
            return;
        }
        final JSONObject result = new JSONObject();
        try {
            result.put("result", -1);
            result.put("msg", "one-key login is not available");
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
