/*
 * Handles the reply to a family request that returns no payload. On code 200 it calls onDone,
 * dispatches event 80 and clears the family dialog flag; otherwise it passes the server message,
 * or the built-in default text, to onDoneFailed.
 */
package com.pelraria.family.api;

import com.pelraria.b.q.recommend.FamilyInviteManager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.family.callback.FamilyVoidCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class FamilyApplyHandler
        implements ResponseListener {
    final FamilyVoidCallback callback;

    FamilyApplyHandler(FamilyVoidCallback familyVoidCallback) {
        callback = familyVoidCallback;
    }

    @Override
    public void onSuccess(String response) {
        String msg = "\u7F51\u7EDC\u5F02\u5E38!";
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            // Read before the code check so that a non-200 reply reports the server's own message.
            msg = json.optString("msg", "\u7F51\u7EDC\u5F02\u5E38!");
            if ("200".equals(code)) {
                if (callback != null)
                    callback.onDone();
                EventDispatcher.getInstance().sendEvent(80);
                FamilyInviteManager.getInstance().setFamilyDialogShowing(false);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null)
            callback.onDoneFailed(msg);
    }
}
