// Part of the stand-in for the TordaVex hot-patch SDK over Tinker (com.tordavex.sdk), which no registry serves.
package com.tordavex.sdk.server.model;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The patch server's answer to a sync: the latest patch version for this app version (0 when
 * none), its download URL, whether the installed patch is to be rolled back, and the conditions
 * a device must meet (key to value).
 */
public class SyncResponse {

    public int patchVersion;
    public String patchUrl;
    public boolean rollback;
    public HashMap<String, String> conditions = new HashMap<>();

    public static class Parser {

        /** Throws on a reply that is not such an object. */
        public static SyncResponse parse(String text) throws Exception {
            JSONObject json = new JSONObject(text);
            SyncResponse response = new SyncResponse();
            response.patchVersion = json.getInt("patchVersion");
            response.patchUrl = json.optString("patchUrl");
            response.rollback = json.optBoolean("rollback");
            JSONObject conditions = json.optJSONObject("conditions");
            if (conditions != null) {
                java.util.Iterator<String> keys = conditions.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    response.conditions.put(key, conditions.optString(key));
                }
            }
            return response;
        }
    }
}
