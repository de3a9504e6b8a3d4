package com.pelraria.gift.cache;

import android.text.TextUtils;

import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.prefs.SharedPrefsHelper;

/**
 * SharedPreferences accessor for the stored gift config data blob. A blank,
 * {@code "{}"} or {@code "[]"} blob reads as {@code null}.
 */
public class GiftConfigStore {

    /**
     * Returns null for a blank, "{}" or "[]" blob, so callers only need a null check.
     */
    public static String getGiftConfigData() {
        String data = SharedPrefsHelper.getString3("gift_config_data", "");
        if (!StringUtils2.isBlank(data) && !TextUtils.equals(data, "{}") && !TextUtils.equals(data, "[]")) {
            return data;
        }
        return null;
    }

    public static void saveGiftConfigData(String json) {
        SharedPrefsHelper.applyString("gift_config_data", json);
    }
}
