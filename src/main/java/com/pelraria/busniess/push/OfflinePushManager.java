/*
 * Lazily created singleton that sends the saved vendor push token to the Tencent IM SDK as its
 * offline push config. registerToken reads the type and token written by GeTuiIntentService, picks
 * a fixed business id for that type, and setOfflineToken submits them with a callback that only
 * logs the result.
 */
package com.pelraria.busniess.push;

import android.text.TextUtils;

import com.pelraria.prefs.SharedPrefsHelper;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

public class OfflinePushManager {

    private static OfflinePushManager mInstance;

    private OfflinePushManager() {
    }

    public static synchronized OfflinePushManager getInstance() {
        if (mInstance == null) {
            mInstance = new OfflinePushManager();
        }
        return mInstance;
    }

    public synchronized void registerToken() {
        // Type 0 (nothing saved) or any value outside 100 to 104 matches no branch, so nothing is
        // registered.
        int tokenType = SharedPrefsHelper.getInt2("push_thirdTypeTokenType", 0);
        String token = SharedPrefsHelper.getString3("push_thirdTypeToken", "0");
        if (tokenType == 100) {
            setOfflineToken(11248L, token);
        } else if (tokenType == 101) {
            setOfflineToken(11249L, token);
        } else if (tokenType == 102) {
            setOfflineToken(11275L, token);
        } else if (tokenType == 104) {
            setOfflineToken(11250L, token);
        } else if (tokenType == 103) {
            setOfflineToken(11856L, token);
        }
    }

    private void setOfflineToken(long businessId, String token) {
        // Exceptions from building or submitting the config are caught and printed, so a failure
        // does not propagate to registerToken's caller.
        try {
            if (TextUtils.isEmpty(token)) {
                log("token isEmpty");
                return;
            }
            V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(businessId, token);
            V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new OfflinePushTokenCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void log(String log) {
    }
}
