/*
 * Delivers a list of FamilyTaskBean.Reward items, or an error message.
 */
package com.pelraria.family.callback;

import com.pelraria.busniess.family.bean.FamilyTaskBean;

import java.util.List;

public interface FamilyRewardCallback {
    void onRewardsLoaded(List<FamilyTaskBean.Reward> rewards);

    void onError(String errorMsg);
}
