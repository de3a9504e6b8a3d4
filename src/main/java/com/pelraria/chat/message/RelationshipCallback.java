/*
 * Reads the relationship number from a reply and reports it through onSuccess only, never through
 * onError.
 */
package com.pelraria.chat.message;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class RelationshipCallback implements ResponseListener{
    final RequestCallback<Integer> callback;

    RelationshipCallback(RequestCallback<Integer> requestCallback) {
        callback = requestCallback;
    }

    @Override
    public void onSuccess(String json) {
        // Stays 0 for a code other than 200, for a parse failure, or when data is missing, since
        // optJSONObject then returns null and the dereference throws into the catch.
        int relation = 0;
        try {
            JSONObject response = new JSONObject(json);
            if (response.optInt("code") == 200) {
                relation = response.optJSONObject("data").optInt("relationship");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onSuccess(relation);
        }
    }

}
