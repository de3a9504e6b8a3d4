/*
 * Parses the task list response for the drag float task view. When the list holds at least one
 * task, it stores the account and source ids on the view, replaces its task list and hands the
 * list to the inner task view. A non-zero code, a parse error or an empty list returns early with
 * the view unchanged.
 */
package com.pelraria.busniess.im.view;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.im.bean.FloatTaskBean;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONObject;

class TaskRequestCallback implements ResponseListener {
    final DragFloatTaskView view;
    final String fromAccId;
    final String toAccId;
    final String sourceId;

    TaskRequestCallback(DragFloatTaskView view, String fromAccId, String toAccId, String sourceId) {
        this.view = view;
        this.fromAccId = fromAccId;
        this.toAccId = toAccId;
        this.sourceId = sourceId;
    }

    @Override
    public void onSuccess(String responseString) {
        List<FloatTaskBean> showTasks = null;
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            int code = jsonObject.optInt("code");
            String desc = jsonObject.optString("message", "任务列表获取失败");
            if (code == 0) {
                String data = jsonObject.optString("data", "");
                showTasks = JsonUtils.parseList(data, FloatTaskBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (showTasks == null || showTasks.size() <= 0) {
            return;
        }

        // The ids are written only after a usable list arrives, so a failed request keeps the
        // view's previous ids.
        view.fromAccId = fromAccId;
        view.toAccId = toAccId;
        view.sourceId = sourceId;
        view.tasks.clear();
        view.tasks.addAll(showTasks);
        view.updateVisibility();
        // The inner task view's conversation id is set to the from account id.
        view.taskView.setConversationId(fromAccId);
        view.taskView.setToAccId(toAccId);

        // The start page is the first task whose status is not 2, falling back to 0 when every
        // task has status 2. For example, statuses [2, 2, 1] start at page 2.
        int position = 0;
        for (int i = 0; i < view.tasks.size(); i++) {
            FloatTaskBean task = view.tasks.get(i);
            if (task.getStatus() != 2) {
                position = i;
                break;
            }
        }

        view.taskView.setTasks(view.tasks, position, sourceId);
    }
}
