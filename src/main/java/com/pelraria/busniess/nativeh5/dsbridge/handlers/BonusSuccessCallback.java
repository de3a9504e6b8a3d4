/*
 * Completes the bridge request held by CheckLoginTask with an empty JSON object once the bonus
 * request reports success; it answers only on success.
 */
package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import com.pelraria.widget.callback.SuccessCallback;

import org.json.JSONObject;

class BonusSuccessCallback implements SuccessCallback {
    final CheckLoginTask task;

    BonusSuccessCallback(CheckLoginTask task) {
        this.task = task;
    }


    @Override
    public void onSuccess() {
        JSONObject jsonObject = new JSONObject();
        task.callback.onResult(jsonObject);
    }
}
