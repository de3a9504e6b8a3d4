/*
 * Holds one WeChat API object for the process, created and registered with the configured app id
 * on the first getInstance call.
 */
package com.pelraria.share.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.pelraria.app.module.core.init.AppConfig;

/**
 * 微信
 */
public class WeChatApi {
    private static WeChatApi instance = null;
    private Context context;
    /**
     * Static and replaced on each registerApp call, so every holder of the singleton shares the
     * most recent API object.
     */
    private static IWXAPI api;

    private WeChatApi(Context context) {
        this.context = context;
        registerApp();
    }

    public static WeChatApi getInstance(Context context) {
        if (instance == null) {
            // Only the first call's context is used, converted to the application context; later
            // calls ignore their argument.
            instance = new WeChatApi(context.getApplicationContext());
        }
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    public void registerApp() {
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(AppConfig.APP_ID);
    }

    public boolean isInstalled() {
        return api.isWXAppInstalled();
    }

}
