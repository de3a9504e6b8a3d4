/*
 * Handles a join reply. On code 200 it calls onDone and then dispatches event 77 carrying the
 * params map given at construction; otherwise it passes the server message or the default text to
 * onDoneFailed.
 */
package com.pelraria.family.api;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.family.callback.FamilyVoidCallback;
import com.pelraria.net.ResponseListener;

import java.util.Map;

import org.json.JSONObject;

final class FamilyJoinHandler
        implements ResponseListener {
    final FamilyVoidCallback callback;
    /**
     * Not read here; it is only passed on as the event payload after a successful join.
     */
    final Map params;

    FamilyJoinHandler(FamilyVoidCallback familyVoidCallback, Map kuaiChuanParams) {
        callback = familyVoidCallback;
        params = kuaiChuanParams;
    }

    @Override
    public void onSuccess(String response) {
        String msg = "\u7F51\u7EDC\u5F02\u5E38!";
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            msg = json.optString("msg", "\u7F51\u7EDC\u5F02\u5E38!");
            if ("200".equals(code)) {
                if (callback != null)
                    callback.onDone();
                // The event is dispatched even when the callback is null.
                EventDispatcher.getInstance().sendEventWithData(77, params);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null)
            callback.onDoneFailed(msg);
    }
}
