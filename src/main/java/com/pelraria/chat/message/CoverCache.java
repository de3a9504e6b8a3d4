/*
 * Looks up a cover value by key, first in an in-process map filled by put(), then in the "Cover"
 * custom field of the current account's profile, which is parsed once into a shared JSON object.
 * Both stores are static, so every caller shares them, and values given to put() live only in
 * memory.
 */
package com.pelraria.chat.message;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.common.drawable.StringUtils2;

import java.util.HashMap;

import org.json.JSONObject;

public class CoverCache {
    private static JSONObject profileJson;
    private static HashMap<String, String> memoryStorage = new HashMap<>();

    // Values stored through put() take precedence over the profile's "Cover" JSON.
    public static String get(String key) {
        try {
            if (memoryStorage.containsKey(key)) {
                return memoryStorage.get(key);
            }
            if (profileJson == null) {
                String customProfile = ImProfileUtils.getCustomInfoString(ImProfileUtils.fetchUserProfile(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode()),
                        "Cover");
                // A blank field leaves profileJson null, so the next get() fetches the profile
                // again instead of using a cache.
                if (StringUtils2.isBlank(customProfile)) {
                    return null;
                }
                profileJson = new JSONObject(customProfile);
            }
            // Once the profile is loaded, a missing key yields "" rather than null, and that "" is
            // written back into the cached JSON.
            String cover = profileJson.optString(key);
            profileJson.put(key, cover);
            return cover;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void put(String key, String cover) {
        storeValue(key, cover);
    }

    private static void storeValue(String key, String cover) {
        memoryStorage.put(key, cover);
    }
}
