/*
 * Receives a list of UserSkillBean entries, or a failure signal with no arguments.
 */
package com.pelraria.mine.service.callback;

import com.pelraria.busniess.mine.bean.UserSkillBean;

import java.util.List;

public interface UserSkillCallback {
    void onSkills(List<UserSkillBean> skillList);
    void onFailure();
}
