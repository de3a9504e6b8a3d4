/*
 * Delivers tasks split into three lists, daily, one-off and privilege, or an error code string.
 */
package com.pelraria.family.callback;

import com.pelraria.busniess.family.bean.FamilyTaskBean;

import java.util.List;

public interface FamilyTaskListsCallback {
    void onTaskListsLoaded(List<FamilyTaskBean> dailyTasks, List<FamilyTaskBean> oneOffTasks, List<FamilyTaskBean> privilegeTasks);

    void onError(String code);
}
