/*
 * Decides whether to show the "new gift" tip for one user. It compares the server's is_new_ids
 * list with the list stored from the last response, keeps a per-user flag in preferences and then
 * stores the server list for the next comparison.
 */
package com.pelraria.gift.cache;

import com.pelraria.callback.RequestCallback;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.net.ResponseListener;
import com.pelraria.prefs.SharedPrefsHelper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Response callback for the "is new gift" remote check.
 */
final class GiftNewTipCallback implements ResponseListener {
    final int userId;
    final RequestCallback callback;

    GiftNewTipCallback(int userId, RequestCallback callback) {
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String s) {
        boolean showTip = false;
        try {
            JSONObject root = new JSONObject(s);
            if (root.optInt("code") == 0) {
                JSONObject data = root.optJSONObject("data");
                String serverIdsJson = data.optString("is_new_ids");
                ArrayList<String> serverIds = JsonUtils.parseStringList(serverIdsJson);
                ArrayList<String> localIds = JsonUtils.parseStringList(
                        SharedPrefsHelper.getString3("key_new_gift" + userId, "")
                );

                // The new ids are the server ids minus those seen last time. For example, server
                // [a,b] with stored [a] gives [b], so the tip flag is set and shown.
                ArrayList<String> newIds = new ArrayList<>(serverIds);
                newIds.removeAll(localIds);

                if (!newIds.isEmpty()) {
                    SharedPrefsHelper.putBoolean2("key_show_new_gift_tip" + userId, true);
                    showTip = true;
                } else {
                    // With no unseen ids, the stored flag decides; it defaults to true when never
                    // written. An empty server list never shows the tip.
                    showTip = SharedPrefsHelper.getBoolean2(
                            "key_show_new_gift_tip" + userId, true
                    ) && !serverIds.isEmpty();
                }

                // The server list is saved on every successful response, so the same ids returned
                // next time take the else branch above.
                SharedPrefsHelper.putString3("key_new_gift" + userId, serverIdsJson);

                if (callback != null) {
                    callback.onSuccess(showTip);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-zero code, a missing "data" object or a parse failure reports onError(-1, "").
        if (callback != null) {
            callback.onError(-1, "");
        }
    }
}
