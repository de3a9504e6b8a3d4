/*
 * Shows a FreeChatDialog with the validDay and limitDesc values from a chat-card response,
 * provided the activity is still present.
 */
package com.pelraria.mine.service.impl;

import android.app.Activity;

import com.pelraria.net.ResponseListener;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.mine.dialog.FreeChatDialog;

import org.json.JSONObject;

final class ValidDayHandler implements ResponseListener {

    final Activity activity;

    ValidDayHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String string) {
        try {
            // Checked first so that no dialog is built for an activity that is gone; the handler
            // holds the activity reference until the response arrives.
            if (ActivityUtils.isActivityGone(activity)) return;
            JSONObject rootObj = new JSONObject(string);
            // Here code is read as an int; optInt also converts a string "1" to 1.
            int code = rootObj.optInt("code");
            if (code == 1) {
                JSONObject dataObj = rootObj.optJSONObject("data");
                if (dataObj != null) {
                    String validDay = dataObj.optString("validDay");
                    String desc = dataObj.optString("limitDesc");
                    FreeChatDialog dialog = new FreeChatDialog(activity);
                    dialog.showCardInfo(validDay, desc);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
