// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The client's settings: the file provider authority for sharing files and the chat screen's
 * theme colour, set by the app before init; and the signed-in user's avatar, nickname and
 * user id, kept in the client's preferences.
 */
public class V5ClientConfig {

    public static String fileProvider;
    public static int themeColor;

    private static V5ClientConfig instance;
    private final SharedPreferences preferences;

    private V5ClientConfig(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("v5kf_client", Context.MODE_PRIVATE);
    }

    public static synchronized V5ClientConfig getInstance(Context context) {
        if (instance == null) {
            instance = new V5ClientConfig(context);
        }
        return instance;
    }

    /** The user's avatar URL. */
    public void setAvatar(String avatar) {
        preferences.edit().putString("v5_avatar", avatar).apply();
    }

    /** The user's nickname. */
    public void setNickname(String nickname) {
        preferences.edit().putString("v5_nickname", nickname).apply();
    }

    /** The user's id at the app. */
    public void setUid(String uid) {
        preferences.edit().putString("v5_uid", uid).apply();
    }

    public String getAvatar() {
        return preferences.getString("v5_avatar", "");
    }

    public String getNickname() {
        return preferences.getString("v5_nickname", "");
    }

    public String getUid() {
        return preferences.getString("v5_uid", "");
    }
}
