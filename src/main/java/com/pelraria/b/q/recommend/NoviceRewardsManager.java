/*
 * Owns the novice reward task state for accounts whose sex value is "0". init builds the rewards
 * view and header when the account qualifies and loads tasks. Every load goes through
 * FemaleGuideTaskCallback, which fills taskList, the money totals and rewardsPending. The view
 * opens the rewards dialog through InviteClickListener, and actions selected in the header or
 * dialog go through GuideActionCallback. Billing-type task events reload the list, and exposure
 * reports go out only once enabled and while an unfinished task remains.
 */
package com.pelraria.b.q.recommend;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.maindialog.bean.TaskFemaleGuideBean;
import com.pelraria.busniess.maindialog.dialog.NoviceRewardsDialog;
import com.pelraria.busniess.maindialog.view.NoviceRewardsView;
import com.pelraria.busniess.maintab.view.NoviceRewardsHeader;
import com.pelraria.channel.XMParams;
import com.pelraria.b.q.task.TaskApi;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.widget.callback.ActionSelectedCallback;
import com.pelraria.widget.check.CallTypeChecker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NoviceRewardsManager {
    private static NoviceRewardsManager instance;
    private boolean enabled;
    NoviceRewardsView rewardsView;
    NoviceRewardsHeader rewardsHeader;
    NoviceRewardsDialog dialog;
    float earnedMoney, totalMoney;
    Activity activity;
    /**
     * Starts true, so no exposure is reported before the first task list arrives;
     * FemaleGuideTaskCallback sets it false only when it finds an unfinished task.
     */
    boolean rewardsPending = true;

    /**
     * Latest loaded task list, given to each new dialog so it shows data before its own refresh
     * answers.
     */
    List<TaskFemaleGuideBean> taskList = new ArrayList<>();
    private ActionSelectedCallback actionSelectedCallback = new GuideActionCallback(this);

    /**
     * 单例模式
     */
    public static NoviceRewardsManager getInstance() {
        if (instance == null) {
            synchronized (NoviceRewardsManager.class) {
                if (instance == null) {
                    instance = new NoviceRewardsManager();
                }
            }
        }
        return instance;
    }

    final void showRewardsDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        // A new dialog is built only when none is showing, so repeated clicks do not stack
        // dialogs; the field then points at the new one.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new NoviceRewardsDialog(activity);
            dialog.setListener(actionSelectedCallback);
            dialog.updateRewards(taskList);
            dialog.show();
            // The refresh answer reaches this dialog through the dialog field, which
            // FemaleGuideTaskCallback updates.
            refreshGuideData();
            // Sent with status 3 and no view, and dropped while rewardsPending is true.
            trackExposure(false, "78", null);
        }
    }


    private void refreshGuideData() {
        // Skipped until init has set enabled, so no task request is made for accounts that init
        // turned away.
        if (!enabled) {
            return;
        }
        TaskApi.getTaskList(new FemaleGuideTaskCallback(this));
    }


    /**
     * Drops the view and header but keeps enabled and the stored activity, so task answers after
     * this call only update an open dialog.
     */
    public void release() {
        rewardsView = null;
        rewardsHeader = null;
    }

    /**
     * 初始化新手任务策略
     */
    public void init(Activity activity) {
        // Stored before the eligibility check, so GuideActionCallback has an activity to navigate
        // from even when init returns early.
        this.activity = activity;

        // 非女性用户，不展示
        boolean isFemale = TextUtils.equals("0", AccountManager.getInstance(activity).getSex());
        // 新手引导任务已经全部完成
        boolean guided = SharedPrefsHelper.getBoolean2("key_task_female_guide" + XMParams.getAccountId(), false);
        if (!isFemale || guided) {
            return;
        }
        enabled = true;
        rewardsView = new NoviceRewardsView(activity);
        rewardsHeader = new NoviceRewardsHeader(activity);
        rewardsHeader.setNoviceRewardsListener(actionSelectedCallback);
        refreshGuideData();
        rewardsView.setOnClickListener(new InviteClickListener(this));
    }

    public void onTaskEvent(JSONObject jsonObject) {
        try {
            if (jsonObject == null) {
                return;
            }
            String tid = jsonObject.optString("tid");
            // Only tids accepted by CallTypeChecker.isBillingType trigger a reload; a missing tid
            // reads as an empty string and is ignored.
            if (!CallTypeChecker.isBillingType(tid)) {
                return;
            }
            refreshGuideData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void trackHeaderExposure(boolean isShow) {
        trackExposure(isShow, "59", rewardsHeader);
    }

    public void trackViewExposure(boolean isShow, String targetCase) {
        trackExposure(isShow, targetCase, rewardsView);
    }

    public void trackExposure(boolean isShow, String targetCase, View view) {
        // 如果未开启，无需展示
        if (!enabled) {
            return;
        }
        if (rewardsPending) {
            return;
        }
        // Example: isShow true reports status 1 and false reports 3; targetCase and the view pass
        // through unchanged.
        int exposeStatus = isShow ? 1 : 3;
        ViewReporter.reportDetailed(targetCase, exposeStatus, "", "", view);
    }

    public NoviceRewardsHeader getRewardsHeader() {
        return rewardsHeader;
    }

    public NoviceRewardsView getRewardsView() {
        return rewardsView;
    }
}
