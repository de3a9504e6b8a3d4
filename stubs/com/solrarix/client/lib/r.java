// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The client's settings: the file provider authority for sharing files (a) and the chat screen's
 * theme colour (c), set by the app before init; and the signed-in user's avatar, nickname and
 * user id (e, f, g), kept in the client's preferences.
 */
public class r {

    public static String a;
    public static int c;

    private static r instance;
    private final SharedPreferences preferences;

    private r(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("v5kf_client", Context.MODE_PRIVATE);
    }

    public static synchronized r b(Context context) {
        if (instance == null) {
            instance = new r(context);
        }
        return instance;
    }

    /** The user's avatar URL. */
    public void e(String avatar) {
        preferences.edit().putString("v5_avatar", avatar).apply();
    }

    /** The user's nickname. */
    public void f(String nickname) {
        preferences.edit().putString("v5_nickname", nickname).apply();
    }

    /** The user's id at the app. */
    public void g(String uid) {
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
