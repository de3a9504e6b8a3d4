/*
 * Turns the level-resource response into two download descriptors, one per pack, and hands them to
 * CacheManager. Each descriptor is a ReportData whose fields carry the pack's version_id, url and
 * md5. It also carries fixed names for the zip file, the version key, the state key and the
 * directory type. The state keys are the same ones that LevelResourceCache.checkAndDownload reads.
 */
package com.pelraria.mine.service.impl;

import com.pelraria.app.AppGlobals;
import com.pelraria.cache.CacheManager;
import com.pelraria.report.model.ReportData;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

class LevelResourceHandler implements ResponseListener {

    final LevelResourceCache owner;

    LevelResourceHandler(LevelResourceCache owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String string) {
        // Cleared before parsing, so a bad body does not block later downloadResources calls.
        owner.loading = false;

        try {
            JSONObject rootObj = new JSONObject(string);
            String code = rootObj.optString("code");
            if ("0".equals(code)) {
                JSONObject dataObj = rootObj.optJSONObject("data");
                if (dataObj != null) {
                    JSONObject caifuObj = dataObj.optJSONObject("caifu");
                    // Each pack is optional; a missing caifu or meili object just skips that
                    // descriptor.
                    if (caifuObj != null) {
                        ReportData data = new ReportData();
                        // category holds version_id, channelId holds the url, and code holds the
                        // md5.
                        data.setCategory(caifuObj.optInt("version_id"));
                        data.setChannelId(caifuObj.optString("url"));
                        data.setCode(caifuObj.optString("md5"));
                        data.setContent("user_level_caifu_sourse.zip");
                        data.setMessage("user_level_caifu_version");
                        data.setType("user_level_caifu_state");
                        data.setSubtype("user_level_caifu");
                        CacheManager.getInstance().addListener(data);
                    }

                    JSONObject meiliObj = dataObj.optJSONObject("meili");
                    if (meiliObj != null) {
                        ReportData data = new ReportData();
                        data.setCategory(meiliObj.optInt("version_id"));
                        data.setChannelId(meiliObj.optString("url"));
                        data.setCode(meiliObj.optString("md5"));
                        data.setContent("user_level_meili_sourse.zip");
                        data.setMessage("user_level_meili_version");
                        data.setType("user_level_meili_state");
                        data.setSubtype("user_level_meili");
                        CacheManager.getInstance().addListener(data);
                    }

                    // clearAll runs after both descriptors are added, and only when code is "0"
                    // and the data object exists.
                    CacheManager.getInstance().clearAll(AppGlobals.getContext());
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
