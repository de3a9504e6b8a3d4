package com.pelraria.app.module.core.init;

import android.content.Context;

import com.pelraria.app.ResourceIds;
import com.pelraria.channel.XMParams;

/**
 * Keys of the outside SDKs (QQ, WeChat), read from the string resources once at start by
 * {@link #init}. Null until then.
 */
public class AppConfig {

    /** QQ app id, for login. */
    public static String qqAppId;
    /** QQ app id as the share sender passes it to Tencent.createInstance. */
    public static String channel;
    /** WeChat app id, for the API registration. */
    public static String APP_ID;
    /** WeChat app id and secret, for the OAuth token request. */
    public static String appId;
    public static String appSecret;

    public static void init(Context context) {
        qqAppId = context.getString(ResourceIds.qq_app_id);
        channel = qqAppId;
        APP_ID = context.getString(ResourceIds.wx_app_id);
        appId = APP_ID;
        appSecret = context.getString(ResourceIds.wx_app_secret);
    }

    /** The logged-in user's key, as XMParams gives it. */
    public static String getAppKey() {
        return XMParams.getAccountId();
    }
}
