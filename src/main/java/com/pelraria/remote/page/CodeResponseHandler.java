/*
 * Passes the response code of a status request to PageLoader's DataCallback, whatever its value.
 */
package com.pelraria.remote.page;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

class CodeResponseHandler implements ResponseListener {

    final PageLoader loader;

    CodeResponseHandler(PageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(String string) {
        // When the callback is null, the body is not even parsed.
        if (loader.callback == null) return;
        String message = "";
        try {
            JSONObject data = new JSONObject(string);
            int code = data.optInt("code");
            message = data.optString("message");
            loader.callback.onCode(code);
        } catch (Exception e) {
            e.printStackTrace();
            // Reached only on a parse or callback exception; message is "" if parsing failed
            // before it was read.
            loader.callback.onFailure(message);
        }
    }
}
