/*
 * Delivers the fetched task to TaskFloatView: success stores it and runs showTask, which itself
 * hides the float for a task without an id; any error hides the float.
 */
package com.pelraria.busniess.live.task.view;

import com.pelraria.busniess.live.task.bean.RoomTaskBean;
import com.pelraria.callback.RequestCallback;

class TaskLoadCallback implements RequestCallback<RoomTaskBean> {
    final TaskFloatView view;

    TaskLoadCallback(TaskFloatView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(RoomTaskBean roomTaskBean) {
        view.task = roomTaskBean;
        view.showTask();
    }

    @Override
    public void onError(int code, String message) {
        view.hideFloat();
    }
}
