/*
 * Callback for a novice task list load; FemaleGuideTaskCallback implements it.
 */
package com.pelraria.widget.callback;

import com.pelraria.busniess.maindialog.bean.TaskFemaleGuideBean;

import java.util.List;

public interface FemaleGuideCallback {

    void onTasksLoaded(List<TaskFemaleGuideBean> beans);

    void onFailure();
}
