// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Receives an HTTP reply (status and body text) on the main thread.
 */
public abstract class HttpResponseHandler {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final Context context;

    public HttpResponseHandler(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(int statusCode, String responseString);

    public abstract void onFailure(int statusCode, String responseString);

    void deliver(final boolean success, final int statusCode, final String body) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    onSuccess(statusCode, body);
                } else {
                    onFailure(statusCode, body);
                }
            }
        });
    }
}
