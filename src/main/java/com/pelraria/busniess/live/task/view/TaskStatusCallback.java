/*
 * Handles the reply to a task claim. A result of 2, STATUS_COMPLETE, marks the current task
 * complete and, for seat tasks, broadcasts event 216. Any successful reply to a danmu task resets
 * the message count so counting starts over, and errors are ignored.
 */
package com.pelraria.busniess.live.task.view;

import com.pelraria.busniess.live.task.bean.RoomTaskBean;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.callback.RequestCallback;

class TaskStatusCallback implements RequestCallback<Integer> {
    final TaskFloatView view;

    TaskStatusCallback(TaskFloatView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Integer num) {
        if (num == 2) {
            view.task.setStatus(num);
            if (view.task.getType() == RoomTaskBean.TYPE_SEAT) {
                EventDispatcher.getInstance().sendEvent(216);
            }
        }
        if (view.task.getType() == RoomTaskBean.TYPE_DANMU) {
            view.messageCount = 0;
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}
