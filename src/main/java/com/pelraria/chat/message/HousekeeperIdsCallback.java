/*
 * Parses the special-accounts reply and adds every id from its three id arrays to
 * RelationCache.housekeeperIds, which RelationCache.isHousekeeper queries.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

final class HousekeeperIdsCallback implements ResponseListener {
    @Override
    public void onSuccess(String data) {

        try {
            JSONObject object = new JSONObject(data);
            String code = object.optString("code");
            // optString turns a numeric 1 into "1", so both a string and a number code pass this
            // check.
            if (TextUtils.equals("1", code)) {
                JSONObject resp = object.optJSONObject("data");
                JSONArray superArray = resp.optJSONArray("housekeeperAccountSuperRId");
                JSONArray officialArray = resp.optJSONArray("officialAccountId");
                JSONArray bigArray = resp.optJSONArray("housekeeperAccountBigRId");

                // Each array is optional; ids from all three land in one set, so an id listed
                // twice counts once, and the set is only added to here, never cleared.
                if (superArray != null) {
                    for (int i = 0; i < superArray.length(); i++) {

                        RelationCache.housekeeperIds.add(superArray.optString(i));
                    }
                }

                if (officialArray != null) {
                    for (int i = 0; i < officialArray.length(); i++) {

                        RelationCache.housekeeperIds.add(officialArray.optString(i));
                    }
                }

                if (bigArray != null) {
                    for (int i = 0; i < bigArray.length(); i++) {

                        RelationCache.housekeeperIds.add(bigArray.optString(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
