/*
 * Parses the token API body into two token strings and always forwards them, with the raw body, to
 * the callback, leaving validation to the adapters.
 */
package com.pelraria.videochat.call2;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class TokenResponseParser implements ResponseListener {
    final TokenRequests.TokenResultCallback callback;

    TokenResponseParser(TokenRequests.TokenResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String body) {
        // Both tokens start empty, so a non-"0" code, bad JSON or a missing data object reaches
        // the callback as blank tokens. A missing data object throws on optString, and the catch
        // below swallows it.
        String token = "";
        String tokenshumei = "";
        try {
            JSONObject obj = new JSONObject(body);
            String code = obj.optString("code");
            // Success is the code "0" as a string; a numeric 0 matches too, because optString
            // converts it to text.
            if ("0".equals(code)) {
                JSONObject data = obj.optJSONObject("data");
                token = data.optString("token");
                tokenshumei = data.optString("tokenshumei");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(token, tokenshumei, body);
        }
    }
}
