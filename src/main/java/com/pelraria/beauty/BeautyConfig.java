/*
 * Reads beauty-filter levels for two contexts, chat and live, from a JSON object into two static
 * FaceLevels holders kept for the class's lifetime. Each holder is overwritten only when its own
 * section is present in the JSON.
 */
package com.pelraria.beauty;

import com.pelraria.busniess.faceunity.entity.FaceLevels;

import org.json.JSONObject;

public class BeautyConfig {

    private static FaceLevels chatBeauty = new FaceLevels();
    private static FaceLevels liveBeauty = new FaceLevels();

    /**
     * A missing "chat" or "live" object leaves that holder's earlier values as they were. Inside a
     * present section, any absent key falls back to 100, so {"chat":{"eye":40}} sets eye to 40 and
     * face, whitening and skin to 100. A null js throws inside the try, and the exception is only
     * printed.
     */
    public static void loadBeautyConfig(JSONObject js) {
        try {
            JSONObject chat = js.optJSONObject("chat");
            if (chat != null) {
                chatBeauty.setFaceLevel(chat.optInt("face", 100));
                chatBeauty.setWhiteningLevel(chat.optInt("whitening", 100));
                chatBeauty.setSkinLevel(chat.optInt("skin", 100));
                chatBeauty.setEyeLevel(chat.optInt("eye", 100));
            }
            JSONObject live = js.optJSONObject("live");
            if (live != null) {
                liveBeauty.setFaceLevel(live.optInt("face", 100));
                liveBeauty.setWhiteningLevel(live.optInt("whitening", 100));
                liveBeauty.setSkinLevel(live.optInt("skin", 100));
                liveBeauty.setEyeLevel(live.optInt("eye", 100));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
