/*
 * Lazily created singleton that opens BindMobileActivity.
 */
package com.pelraria.login.auth;

import android.content.Context;

import com.pelraria.busniess.personalcenter.BindMobileActivity;

public class BindMobileLauncher {
    private static BindMobileLauncher instance;
    private Context context;

    private BindMobileLauncher(Context context) {
        this.context = context;
    }

    /**
     * The context given on the first call is kept permanently; contexts passed on later calls are
     * ignored.
     */
    public static BindMobileLauncher getInstance(Context context) {
        if (instance == null) {
            synchronized (BindMobileLauncher.class) {
                if (instance == null) {
                    instance = new BindMobileLauncher(context);
                }
            }
        }
        return instance;
    }

    public void launchBindMobile(Context context) {
        // Starts the activity with the stored context, not with the argument.
        BindMobileActivity.start(this.context);
    }
}
