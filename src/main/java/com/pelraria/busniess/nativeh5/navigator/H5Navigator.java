package com.pelraria.busniess.nativeh5.navigator;

import android.content.Context;

import com.pelraria.util.share.AppNavigator;

/**
 * Opens a web page in the app's H5 screen.
 */
public class H5Navigator {

    public static void open(Context context, String url) {
        AppNavigator.openH5Url(context, url);
    }

    public static void openUrl(Context context, String url) {
        AppNavigator.openH5Url(context, url);
    }
}
