/*
 * Reward result for a task in FamilyTaskItemButtonView. It always broadcasts the task with event
 * code 136. It then opens a reward dialog on the view's activity only when the list holds at least
 * one reward.
 */
package com.pelraria.busniess.family.view;

import com.pelraria.busniess.family.bean.FamilyTaskBean;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.dialog.FamilyRewardDialog;

import java.util.List;

class FamilyTaskRewardCallback implements com.pelraria.family.callback.FamilyTaskRewardCallback {
    final FamilyTaskItemButtonView view;

    FamilyTaskRewardCallback(FamilyTaskItemButtonView view) {
        this.view = view;
    }
    
    @Override
    public void onTaskRewardLoaded(List<FamilyTaskBean.Reward> rewards, FamilyTaskBean familyTask) {
        EventDispatcher.getInstance().sendEventWithData(136, familyTask);
        // An empty list still sends the event above but shows no dialog. Errors only toast their
        // message.
        if (rewards.size() > 0) {
            FamilyRewardDialog dialog = new FamilyRewardDialog(this.view.activity);
            dialog.setTitle("\u4efb\u52a1\u5956\u52b1");
            dialog.addRewards(rewards);
            dialog.show();
        }

    }

    @Override
    public void onError(String msg) {
        UserErrorToaster.showErrorMessage(msg);
    }
}
