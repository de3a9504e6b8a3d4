/*
 * Handles a reply for a FamilyActionCallback. On "code" "200" it passes the "data" string,
 * together with the tag given at construction, to onActionDone, then posts event 79 through
 * EventDispatcher. Other codes and parse errors call onActionFailed with the message.
 */
package com.pelraria.family.api;

import com.pelraria.family.callback.FamilyActionCallback;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class FamilyDataHandler implements ResponseListener {
    final FamilyActionCallback callback;
    /**
     * Caller-supplied value handed back to onActionDone unchanged alongside the reply data.
     */
    final String tag;

    FamilyDataHandler(FamilyActionCallback callback, String string) {
        this.callback = callback;
        this.tag = string;
    }

    @Override
    public void onSuccess(String result) {
        String string = "网络异常!";
        try {
            final JSONObject jSONObject = new JSONObject(result);
            String code = jSONObject.optString("code");
            string = jSONObject.optString("msg", "网络异常!");
            if ("200".equals(code)) {
                // A missing "data" key gives an empty string rather than failing.
                gRunnableHandler(jSONObject.optString("data"), tag);
                // Posted after the callback returns, and also when the callback is null.
                EventDispatcher.getInstance().sendEvent(79);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        gDefaultHandler(string);
    }

    private void gRunnableHandler(String string, String string2) {
        if (callback != null) {
            callback.onActionDone(string, string2);
        }
    }

    private void gDefaultHandler(String string) {
        if (callback != null) {
            callback.onActionFailed(string);
        }
    }
}
