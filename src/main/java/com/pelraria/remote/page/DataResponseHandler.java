/*
 * Delivers a page response's data field to PageLoader's callback as a raw string, or the response
 * message on failure.
 */
package com.pelraria.remote.page;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

class DataResponseHandler implements ResponseListener {

    final PageLoader loader;

    DataResponseHandler(PageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(String string) {
        if (loader.callback == null) return;
        String message = "";
        try {
            JSONObject data = new JSONObject(string);
            int code = data.optInt("code");
            message = data.optString("message");
            // optInt gives 0 for a missing code, so a body without a code also goes to onData.
            if (code == 0) {
                String listString = data.optString("data");
                loader.callback.onData(listString);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any nonzero code or parse error ends here.
        loader.callback.onFailure(message);
    }
}
