/*
 * Runs on a pool thread to parse the effects resource list and start one download per entry
 * through EffectsResourceCache. On code "0" with a non-empty data array it records lastFetchTime
 * and calls downloadEffect with the effects directory and each entry's id and url. A non-zero
 * code, or an exception thrown before success is set, is reported as a PageItem with code 38, the
 * raw JSON as its description and the error text in its image path.
 */
package com.pelraria.busniess.blindbox.repository;

import android.text.TextUtils;

import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 线程处理下载任务
 */
class ResourceDownloadTask implements Runnable {

    final ResourceDownloadCallback listener;
    final String json;

    ResourceDownloadTask(ResourceDownloadCallback listener, String json) {
        this.listener = listener;
        this.json = json;
    }

    @Override
    public void run() {
        String error = null;
        boolean success = false;
        try {
            JSONObject object = new JSONObject(json);
            // Success is decided by the code alone, so code "0" with an empty or missing data
            // array neither updates the timestamp nor reports an error.
            success = TextUtils.equals("0", object.optString("code"));
            if (success) {
                JSONArray array = object.optJSONArray("data");
                //成功访问接口且有内容
                if (array != null && array.length() > 0) {
                    //更新时间戳
                    EffectsResourceCache.lastFetchTime = System.currentTimeMillis();
                    String effectsDir = EffectsResourceCache.getEffectsDir();
                    for (int i = 0; i < array.length(); i++) {
                        // A null entry throws here after success is already true, so that
                        // exception is printed but not reported.
                        JSONObject key = array.optJSONObject(i);
                        EffectsResourceCache.downloadEffect(effectsDir, key.optString("id"), key.optString("url"));
                    }
                }
            } else {
                error = object.optString("message");
            }
        } catch (Exception e) {
            e.printStackTrace();
            error = e.getMessage();
        }
        if (!success) {
            //异常上报
            PageItem item = new PageItem();
            item.setCode(38);
            item.setName("sub_type_effects_resource_error");
            item.setDescription(json);
            item.setImagePath(error);
            ReportSender.dispatchReport(item);
        }
    }
}
