/*
 * Turns a loaded novice task list into NoviceRewardsManager state: it sums earned and total money
 * and flags the first unfinished task. When no task is left unfinished, it hides the rewards view
 * and header and stores the done flag. Otherwise it pushes the progress and list to the view,
 * header and any open dialog. The list is then copied into taskList for the next dialog; a failure
 * only hides the view and header.
 */
package com.pelraria.b.q.recommend;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.maindialog.bean.TaskFemaleGuideBean;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.widget.callback.FemaleGuideCallback;

import java.util.List;

class FemaleGuideTaskCallback implements FemaleGuideCallback {
    final NoviceRewardsManager manager;

    FemaleGuideTaskCallback(NoviceRewardsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTasksLoaded(List<TaskFemaleGuideBean> beans) {
        // Reused as a scan flag that stays true until the first task with status "0". After the
        // loop it is true only when no task is unfinished, and trackExposure reads it too. An
        // empty list leaves it true, so it counts as all done.
        manager.rewardsPending = true;
        manager.earnedMoney = 0;
        manager.totalMoney = 0;
        // Example: statuses "2", "0", "0" with money "1", "2", "3" give earnedMoney 1 and
        // totalMoney 6. Only the second task is flagged as first unfinished, and rewardsPending
        // ends false.
        for (int i = 0; i < beans.size(); i++) {
            TaskFemaleGuideBean taskFemaleGuideBean = beans.get(i);
            if (TextUtils.equals("2", taskFemaleGuideBean.getStatus())) {
                manager.earnedMoney += StringUtils2.toFloat(taskFemaleGuideBean.getMoney());
            } else if (TextUtils.equals("0", taskFemaleGuideBean.getStatus())) {
                if (manager.rewardsPending) {
                    taskFemaleGuideBean.setFirstUnfinishedTask(true);
                }
                manager.rewardsPending = false;
            }
            manager.totalMoney += StringUtils2.toFloat(taskFemaleGuideBean.getMoney());

        }
        if (manager.rewardsPending) {
            if (manager.rewardsView != null) {
                manager.rewardsView.setVisibility(View.GONE);
            }
            if (manager.rewardsHeader != null) {
                manager.rewardsHeader.setVisibility(false);
            }
            // 新手引导任务已经全部完成
            SharedPrefsHelper.putBoolean2("key_task_female_guide" + XMParams.getAccountId(), true);
        } else {
            if (manager.rewardsView != null) {
                manager.rewardsView.updateProgress(manager.earnedMoney, manager.totalMoney);
            }
            if (manager.rewardsHeader != null) {
                manager.rewardsHeader.setRewards(beans);
            }
            if (manager.dialog != null) {
                manager.dialog.updateRewards(beans);
            }
        }

        // Copied rather than kept by reference, so taskList holds the latest answer for dialogs
        // opened later.
        manager.taskList.clear();
        manager.taskList.addAll(beans);
    }

    @Override
    public void onFailure() {
        if (manager.rewardsView != null) {
            manager.rewardsView.setVisibility(View.GONE);
        }
        if (manager.rewardsHeader != null) {
            manager.rewardsHeader.setVisibility(false);
        }
    }
}
