/*
 * Turns a JSON notification text into a GlobalNotifyBean, reading type at the top level and four
 * string fields from the nested params object.
 */
package com.pelraria.busniess.chatroom.utils;

import org.json.JSONObject;

public class GlobalNotifyParser {

    /**
     * Never returns null. Invalid JSON yields an empty bean, and missing keys become empty strings
     * through the opt methods.
     */
    public static GlobalNotifyBean parseGlobalNotify(String jsonText) {
        GlobalNotifyBean globalNotifyBean = new GlobalNotifyBean();
        try {
            JSONObject notifyJson = new JSONObject(jsonText);
            globalNotifyBean.setType(notifyJson.optString("type"));
            // If params is absent, optJSONObject returns null and the next call throws; the catch
            // absorbs this, leaving only type set.
            JSONObject paramsJson = notifyJson.optJSONObject("params");
            globalNotifyBean.setLevelName(paramsJson.optString("levelName"));
            globalNotifyBean.setLevel(paramsJson.optString("level"));
            globalNotifyBean.setNickName(paramsJson.optString("nickName"));
            globalNotifyBean.setAccid(paramsJson.optString("accid"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return globalNotifyBean;
    }


}
