/*
 * Reads and writes an OAuth token in a per-platform SharedPreferences file chosen by type. Types 2
 * and 3 each pick their own file, and every other value shares the default one. loadToken and
 * saveToken use the same four keys, so a token saved under one type is read back only with that
 * same type.
 */
package com.pelraria.login.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelraria.business.app.account.bean.Oauth2AccessToken;

public class OauthTokenStore {

    /*
     * 读取 token 信息
     */
    public static Oauth2AccessToken loadToken(final Context context, int type) {
        if (context == null) {
            return null;
        }
        String SHARE_PREFERENCES_NAME = "com_weibo_sdk_android";
        if (type == 2) {
            SHARE_PREFERENCES_NAME = "com_wx_sdk_android";
        } else if (type == 3) {
            SHARE_PREFERENCES_NAME = "com_qq_sdk_android";
        }
        // A new token is returned whenever context is non-null, even if nothing was ever saved.
        // Its fields then hold the getString and getLong defaults, so callers must check the
        // values rather than test for null.
        Oauth2AccessToken token = new Oauth2AccessToken();
        SharedPreferences pref = context.getSharedPreferences(SHARE_PREFERENCES_NAME, Context.MODE_APPEND);
        token.setUid(pref.getString("uid", ""));
        token.setToken(pref.getString("access_token", ""));
        token.setRefreshToken(pref.getString("refresh_token", ""));
        token.setExpiresTime(pref.getLong("expires_in", 0));
        return token;
    }

    /*
     * 保存 token 信息
     */
    public static void saveToken(final Context context, int type, final Oauth2AccessToken token) {
        // A null context or a null token writes nothing and returns silently.
        if (context == null || token == null) {
            return;
        }
        String SHARE_PREFERENCES_NAME = "com_weibo_sdk_android";
        if (type == 2) {
            SHARE_PREFERENCES_NAME = "com_wx_sdk_android";
        } else if (type == 3) {
            SHARE_PREFERENCES_NAME = "com_qq_sdk_android";
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_PREFERENCES_NAME, Context.MODE_APPEND).edit();
        editor.putString("uid", token.getUid());
        editor.putString("access_token", token.getToken());
        editor.putString("refresh_token", token.getRefreshToken());
        editor.putLong("expires_in", token.getExpiresTime());
        // commit writes synchronously on the calling thread, and its boolean result is not
        // checked.
        editor.commit();
    }
}
