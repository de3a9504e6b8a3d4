package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import com.pelraria.widget.callback.ActionSuccessCallback;

import org.json.JSONObject;

/**
 * Forwards a success callback coming from the reward dialog
 * back to the H5 page.
 */
class SuccessNotifier implements ActionSuccessCallback {
    final OpenDialogTask host;

    SuccessNotifier(OpenDialogTask host) {
        this.host = host;
    }

    @Override
    public void onSuccess() {
        // The H5 side gets an empty JSON object; the call itself signals success.
        JSONObject data = new JSONObject();
        host.callback.onResult(data);
    }
}
