/*
 * Reads the CP relation and task result for a one-to-one chat. Depending on it, the code either
 * attaches and fills a CpTaskIndicatorView on the root view, or disables RelationCache and removes
 * the indicator. Nothing happens when the activity is finishing or when the result is null.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.chat.message.RelationCache;
import com.pelraria.busniess.im.layout.view.CpTaskIndicatorView;

import org.json.JSONObject;

/**
 * 一对一会话CP关系与任务查询回调，按关系状态与任务信息展示或移除CP任务角标。
 */
class SingleChatCpTaskListener implements CompleteCallback<JSONObject> {

    final SingleChatActivity activity;

    SingleChatCpTaskListener(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(JSONObject result) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        if (result != null) {
            try {
                String relationStatus = result.optString("relation_status");
                // relation_status is read as a string, and both "1" and "2" qualify for the task
                // view. A missing key gives an empty string, which matches neither.
                boolean isRelationUp = TextUtils.equals(relationStatus, "1");
                boolean isCp = TextUtils.equals(relationStatus, "2");
                // 任务信息存在且不为空对象
                boolean isTaskUp = result.optJSONObject("task_info") != null
                        && !TextUtils.equals(result.optString("task_info"), "{}");

                boolean isShowTaskView = isRelationUp || isCp;
                // Both a qualifying status and a non-empty task_info are needed. Status "1" with
                // an empty task object falls through and changes nothing.
                if (isShowTaskView && isTaskUp) {
                    RelationCache.setEnabled(true);
                    // The indicator is created and added only once, then reused on later results,
                    // so repeated callbacks do not stack views.
                    if (activity.cpTaskIndicator == null) {
                        activity.cpTaskIndicator = CpTaskIndicatorView.create(activity);
                        activity.rootView.addView(activity.cpTaskIndicator);
                    }
                    activity.cpTaskIndicator.bindTaskInfo(result, activity.chatInfo.getId(),
                            activity.chatInfo.getAccId(), activity.chatLayout.getCpProGuideTextView());
                } else if (TextUtils.equals("2", relationStatus)) {
                    RelationCache.setEnabled(false);
                    activity.rootView.removeView(activity.cpTaskIndicator);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
