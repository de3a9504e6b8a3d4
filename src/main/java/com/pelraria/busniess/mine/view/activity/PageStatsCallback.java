package com.pelraria.busniess.mine.view.activity;

import com.pelraria.busniess.mine.bean.UserSkillBean;
import com.pelraria.mine.service.callback.UserSkillCallback;

import java.util.List;

/**
 * The viewed user's skills (play-game orders): the price window and the order button show when
 * there are any, the greeting button otherwise.
 */
class PageStatsCallback implements UserSkillCallback {
    final UserDetailActivity activity;

    PageStatsCallback(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkills(List<UserSkillBean> skillList) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        activity.skillList.clear();
        if (skillList != null) {
            activity.skillList.addAll(skillList);
        }
        if (activity.skillList.isEmpty()) {
            activity.hideSkillWindow();
        } else {
            activity.skillWindow.showSkills(activity.accid, activity.skillList);
            activity.showSkillWindow();
        }
    }

    @Override
    public void onFailure() {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        activity.hideSkillWindow();
    }
}
