package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Tencent IM SDK (V2TIMOfflinePushManager): takes the offline push config the app sets (no push service here). */
public class V2TIMOfflinePushManager {
    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, final V2TIMCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }
}
