/*
 * Applies or clears the title-gift styling on the IM profile from a head-title response. It keeps
 * the requested type so it can decide what to do when the request fails.
 */
package com.pelraria.mine.service.impl;

import android.text.TextUtils;

import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;

import org.json.JSONObject;

final class LiveStyleHandler implements ResponseListener {

    /**
     * The type that was requested. Inside onSuccess, the data object's own type shadows it.
     */
    final String type;

    LiveStyleHandler(String type) {
        this.type = type;
    }

    @Override
    public void onSuccess(String string) {
        try {
            JSONObject rootObj = new JSONObject(string);
            String code = rootObj.optString("code");
            if (TextUtils.equals("200", code)) {
                JSONObject dataObj = rootObj.optJSONObject("data");
                if (dataObj != null) {
                    String type = dataObj.optString("type");
                    // Styling is set only when code is "200" and the returned type is "4".
                    // setTitleGift receives style first and titlename second.
                    if (TextUtils.equals("4", type)) {
                        String titlename = dataObj.optString("titlename");
                        String style = dataObj.optString("style");
                        String liststyle = dataObj.optString("liststyle");
                        String vicestyle = dataObj.optString("vicestyle");
                        ImProfileUtils.setTitleGift(style, titlename, liststyle, vicestyle);
                    }
                }
            }
            else {
                // Any other code clears all four values, but only when type "4" was requested. A
                // "200" reply with another type changes nothing.
                if (TextUtils.equals("4", type)) {
                    ImProfileUtils.setTitleGift("", "", "", "");
                }
            }
        }
        catch (Exception e) {
            ReportSender.sendReport(17, -1, e.getMessage());
            e.printStackTrace();
        }
    }
}
