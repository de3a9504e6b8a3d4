/*
 * Delivers a list of rewards together with a FamilyTaskBean, or an error message.
 */
package com.pelraria.family.callback;

import com.pelraria.busniess.family.bean.FamilyTaskBean;

import java.util.List;

public interface FamilyTaskRewardCallback {
    void onTaskRewardLoaded(List<FamilyTaskBean.Reward> rewards, FamilyTaskBean nexTask);

    void onError(String msg);
}
