// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The site's settings from the server: whether the client is enabled, push, the chat title, and
 * the robot's name, logo and greeting.
 */
public class SettingsStore {

    private final SharedPreferences preferences;

    public SettingsStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("v5kf_settings", Context.MODE_PRIVATE);
    }

    public void setEnabled(boolean enabled) {
        preferences.edit().putBoolean("enabled", enabled).apply();
    }

    public void setAppPush(int appPush) {
        preferences.edit().putInt("app_push", appPush).apply();
    }

    public void setAppTitle(String title) {
        preferences.edit().putString("app_title", title).apply();
    }

    public String getAppTitle() {
        return preferences.getString("app_title", "");
    }

    public void setInfoIntro(String intro) {
        preferences.edit().putString("info_intro", intro).apply();
    }

    public void setRobotIntro(String intro) {
        preferences.edit().putString("robot_intro", intro).apply();
    }

    public String getRobotIntro() {
        return preferences.getString("robot_intro", "");
    }

    public void setRobotName(String name) {
        preferences.edit().putString("robot_name", name).apply();
    }

    public String getRobotName() {
        return preferences.getString("robot_name", "");
    }

    public void setRobotLogo(String logo) {
        preferences.edit().putString("robot_logo", logo).apply();
    }
}
