/*
 * Sets up application-wide state at startup. It stores the application and its context in
 * AppGlobals, with the process flagged as neither main nor initialized. It then configures URLs
 * with the context, initializes AppConfig and turns SignHelper debug mode off. The globals are
 * written before any of the configuration calls run.
 */
package com.pelraria.cloud.setup;

import android.app.Application;
import android.content.Context;

import com.pelraria.app.AppGlobals;
import com.pelraria.codec.SignHelper;
import com.pelraria.app.config.url.UrlConfig;
import com.pelraria.app.module.core.init.AppConfig;

public class AppInitializer {

    public static void initialize(Application application) {
        Context context = application.getApplicationContext();
        initConfig(application, context);

        UrlConfig.configure(context, false);

        AppConfig.init(context);
        SignHelper.setDebugMode(false);

    }

    private static void initConfig(Application application, Context context) {
        AppGlobals.setProcessMain(false);
        AppGlobals.setInitialized(false);
        AppGlobals.setApplication(application);
        AppGlobals.setContext(context);
        AppGlobals.setChannel("");
    }
}
