/*
 * Parses a free-relation reply and records, under the current account id, whether a free relation
 * exists and, for accounts with sex "0", whether a relation flag is set.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.channel.XMParams;
import com.pelraria.account.im.AccountManager;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class RelationStatusCallback implements ResponseListener {
    @Override
    public void onSuccess(String data) {
        boolean freeRelation = false;
        boolean cacheRelation = false;
        try {
            JSONObject object = new JSONObject(data);
            String code = object.optString("code");
            if (TextUtils.equals("1", code)) {
                JSONObject resp = object.optJSONObject("data");
                if (resp != null && resp.optBoolean("freeRelation")) {
                    freeRelation = true;
                }

                // A relation of "1" counts only when no free relation was found, so at most one of
                // the two flags is true.
                if (!freeRelation && resp != null && TextUtils.equals(resp.optString("relation"), "1")) {
                    cacheRelation = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Written even after a failed parse, so an error reply resets the account to false.
        RelationCache.freeRelations.put(XMParams.getAccountId(), freeRelation);
        if (TextUtils.equals("0", AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
            RelationCache.relationFlags.put(XMParams.getAccountId(), cacheRelation);
        }
    }
}
