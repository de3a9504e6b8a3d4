/*
 * Handles taps on a novice task title. Only when a callback is set and the bound task is the first
 * unfinished one does it forward the task id to the adapter's ActionSelectedCallback and then call
 * NoviceRewardsManager.trackHeaderExposure(true). Every tap is still reported to TrackMethodHook.
 */
package com.pelraria.busniess.maindialog.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.b.q.recommend.NoviceRewardsManager;
import com.pelraria.busniess.maindialog.bean.TaskFemaleGuideBean;

class NoviceTaskClickListener implements View.OnClickListener {
    final NoviceHeaderAdapter adapter;
    final TaskFemaleGuideBean taskBean;

    NoviceTaskClickListener(NoviceHeaderAdapter adapter, TaskFemaleGuideBean taskFemaleGuideBean) {
        this.adapter = adapter;
        taskBean = taskFemaleGuideBean;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Taps on finished or later unfinished tasks are dropped, so the exposure is recorded only
        // alongside a dispatched action.
        if (adapter.listener != null && taskBean.isFirstUnfinishedTask()) {
            adapter.listener.onActionSelected(taskBean.getId());
            NoviceRewardsManager.getInstance().trackHeaderExposure(true);
        }
    }
}
