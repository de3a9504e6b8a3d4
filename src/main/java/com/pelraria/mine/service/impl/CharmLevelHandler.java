/*
 * Reads charm and wealth level values from a user-field query response and persists them through
 * UserProfileHelper.saveLevels.
 */
package com.pelraria.mine.service.impl;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;

import org.json.JSONObject;

final class CharmLevelHandler implements ResponseListener {
    @Override
    public void onSuccess(String string) {
        try {
            JSONObject rootObj = new JSONObject(string);
            String code = rootObj.optString("code");
            // Levels are saved only when code is "1" and a data object exists; otherwise nothing
            // is stored.
            if (TextUtils.equals("1", code)) {
                JSONObject dataObj = rootObj.optJSONObject("data");
                if (dataObj != null) {
                    String charmLevel = dataObj.optString("charmLevel");
                    String wealthLevel = dataObj.optString("wealthLevel");
                    UserProfileHelper.saveLevels(charmLevel, wealthLevel);
                }
            }
        }
        catch (Exception e) {
            // A parse failure is sent to ReportSender as type 17 with the exception message, so it
            // is not dropped silently.
            ReportSender.sendReport(17, -1, e.getMessage());
            e.printStackTrace();
        }
    }
}
