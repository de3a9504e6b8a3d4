package com.pelraria.b.q.task;

import com.pelraria.busniess.maindialog.bean.TaskFemaleGuideBean;
import com.pelraria.net.ResponseListener;
import com.pelraria.widget.callback.FemaleGuideCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the task-list reply into TaskFemaleGuideBean objects and passes them to onTasksLoaded.
 * That happens only when the code is "0" and data is a non-empty array. A non-zero code, a missing
 * or empty array, or any exception while parsing all fall through to a single onFailure call, so
 * the listener gets exactly one of the two callbacks when it is non-null.
 */
final class TaskListResponseCallback implements ResponseListener {
    final FemaleGuideCallback listener;

    TaskListResponseCallback(FemaleGuideCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if ("0".equals(jsonObject.optString("code"))) {
                JSONArray array = jsonObject.optJSONArray("data");
                if (array != null && array.length() > 0) {
                    List<TaskFemaleGuideBean> entities = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // An element that is not an object gives null here and the next set call
                        // throws, so no partial list is ever delivered.
                        JSONObject json = array.optJSONObject(i);
                        TaskFemaleGuideBean bean = new TaskFemaleGuideBean();
                        // Every field is copied as a string, including num, coin and money, and
                        // becomes "" when the key is absent.
                        bean.setId(json.optString("id"));
                        bean.setTitle(json.optString("title"));
                        bean.setType(json.optString("type"));
                        bean.setNum(json.optString("num"));
                        bean.setCoin(json.optString("coin"));
                        bean.setIntegral(json.optString("integral"));
                        bean.setSort(json.optString("sort"));
                        bean.setStatus(json.optString("status"));
                        bean.setMoney(json.optString("money"));
                        entities.add(bean);
                    }
                    if (listener != null) {
                        listener.onTasksLoaded(entities);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onFailure();
        }
    }
}
