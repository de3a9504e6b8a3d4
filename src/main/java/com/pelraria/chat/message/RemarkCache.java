/*
 * Serves per-key remark strings from a process-wide map. The map is filled lazily from a JSON
 * object stored under the Remark custom field of the current account's IM profile. getRemark
 * checks the map first, then the parsed JSON, and caches what it finds. setRemark writes through
 * to the profile and updates the map.
 */
package com.pelraria.chat.message;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.common.drawable.StringUtils2;

import java.util.HashMap;

import org.json.JSONObject;

public class RemarkCache {
    /**
     * Counts blank profile results; loading is tried only while this is below 1, so a single blank
     * result stops profile lookups for the rest of the process.
     */
    private static int failCount;
    private static HashMap<String, String> remarkCache = new HashMap<>();
    private static JSONObject remarkJson;

    public static String getRemark(String key) {
        String customInfoString;
        try {
            if (remarkCache.containsKey(key)) {
                return remarkCache.get(key);
            }
            // Loaded once with the current account's invite code; after remarkJson is set it is
            // never reloaded, so later changes reach readers only through setRemark's map entries.
            if (remarkJson == null && failCount < 1) {
                customInfoString = ImProfileUtils.getCustomInfoString(ImProfileUtils.fetchUserProfile(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode()), "Remark");
                if (StringUtils2.isBlank(customInfoString)) {
                    failCount++;
                    return null;
                }
                // If the stored text is not valid JSON this throws before failCount rises, so the
                // profile is fetched again on the next lookup.
                remarkJson = new JSONObject(customInfoString);
            }
            if (remarkJson == null) {
                return null;
            }
            // optString gives an empty string for a missing key, and that empty value is cached
            // too, so the JSON isn't consulted again for that key.
            customInfoString = remarkJson.optString(key);
            cacheRemark(key, customInfoString);
            return customInfoString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Updates the profile and the map but not remarkJson; since getRemark checks the map first,
     * readers see the new value.
     */
    public static void setRemark(String key, String remark) {
        ImProfileUtils.setRemark(key, remark);
        cacheRemark(key, remark);
    }

    private static void cacheRemark(String key, String remark) {
        remarkCache.put(key, remark);
    }
}
