package com.pelraria.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.NetworkUtils;
import com.pelraria.im.connect.LongConnection;

/**
 * App-wide broadcasts: when the network comes back, a logged-in user's long connection is
 * reconnected (connect does nothing while it is up).
 */
public class AppGlobalReceiver extends BroadcastReceiver {

    private static AppGlobalReceiver registered;

    /** Registers once for the application's lifetime. */
    public static synchronized void register(Context context) {
        if (registered != null) {
            return;
        }
        registered = new AppGlobalReceiver();
        ContextCompat.registerReceiver(context, registered, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && NetworkUtils.isNetworkAvailable(context) && XMParams.isLoggedIn()) {
            LongConnection.getInstance().connect();
        }
    }
}
