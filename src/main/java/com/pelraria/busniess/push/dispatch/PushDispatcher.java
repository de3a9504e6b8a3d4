package com.pelraria.busniess.push.dispatch;

import android.content.Context;

import com.pelraria.util.share.AppNavigator;

/**
 * Runs a push route that was put off until the main screen could take it. Type 3 opens the
 * message tab, as a push of push_type 3 does; any other type brings up the home tab.
 */
public class PushDispatcher {

    public static void dispatchDelayed(Context context, int type) {
        if (type == 3) {
            AppNavigator.openMsgTab(context);
        } else {
            AppNavigator.openMainTab(context);
        }
    }
}
