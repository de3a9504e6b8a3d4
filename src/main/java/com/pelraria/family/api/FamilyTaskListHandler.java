/*
 * Loads three task lists from one reply. Success is numeric "code" 0, not "200", and the reason
 * lives under "message". "data" holds familyTask, dailyTask and advancedTask as JSON text, each
 * turned into a FamilyTaskBean list by JsonUtils.fromJsonList. The error path runs only when all
 * three lists stay null. Otherwise onTaskListsLoaded receives them, possibly with some entries
 * null.
 */
package com.pelraria.family.api;

import com.pelraria.family.callback.FamilyTaskListsCallback;
import com.pelraria.busniess.family.bean.FamilyTaskBean;
import com.pelraria.net.ResponseListener;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONObject;

final class FamilyTaskListHandler implements ResponseListener {
    final FamilyTaskListsCallback callback;

    FamilyTaskListHandler(FamilyTaskListsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        String string = "任务列表获取失败";
        // All three start null; they stay null unless the code is 0 and parsing reaches them.
        List<FamilyTaskBean> familyTasks = null;
        List<FamilyTaskBean> dailyTasks = null;
        List<FamilyTaskBean> advancedTasks = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optInt gives 0 for a missing or non-numeric "code", so such a body is treated as a
            // success.
            int code = jsonObject.optInt("code");
            string = jsonObject.optString("message", "任务列表获取失败");
            if (code == 0) {
                // A missing "data" yields null and the next line throws, leaving all lists null
                // and reporting the message.
                JSONObject dataJson = jsonObject.optJSONObject("data");
                String familyTaskStr = dataJson.optString("familyTask");
                String dailyTaskStr = dataJson.optString("dailyTask");
                String advancedTaskStr = dataJson.optString("advancedTask");
                // Parsed in order. If a later parse throws, earlier lists stay set and are
                // delivered with the rest null; for example, familyTask parses but dailyTask
                // throws, giving onTaskListsLoaded(familyList, null, null).
                familyTasks = JsonUtils.fromJsonList(familyTaskStr,
                        FamilyTaskBean.class);
                dailyTasks = JsonUtils.fromJsonList(dailyTaskStr,
                        FamilyTaskBean.class);
                advancedTasks = JsonUtils.fromJsonList(advancedTaskStr,
                        FamilyTaskBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True when the code was not 0 or none of the lists parsed, which sends only the message.
        if (familyTasks == null && dailyTasks == null && advancedTasks == null) {
            gFamilyTaskCallback(string);
        } else {
            gFamilyTaskCallback(familyTasks, dailyTasks, advancedTasks);
        }
    }

    private void gFamilyTaskCallback(List<FamilyTaskBean> familyTasks,
                                     List<FamilyTaskBean> dailyTasks,
                                     List<FamilyTaskBean> advancedTasks) {
        if (this.callback != null) {
            this.callback.onTaskListsLoaded(familyTasks, dailyTasks, advancedTasks);
        }
    }

    private void gFamilyTaskCallback(String error) {
        if (this.callback != null) {
            this.callback.onError(error);
        }
    }
}
