/*
 * Receives a task from RoomTaskDialog and hands it back to the float view that opened the dialog,
 * replacing its current task and redrawing it through showTask.
 */
package com.pelraria.busniess.live.task.view;

import com.pelraria.busniess.live.task.bean.RoomTaskBean;
import com.pelraria.live.taskdialog.RoomTaskDialog;

class TaskDialogCallback implements RoomTaskDialog.RoomTaskListener {
    final TaskFloatClickListener clickListener;

    TaskDialogCallback(TaskFloatClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onTaskReady(RoomTaskBean roomTaskBean) {
        clickListener.view.task = roomTaskBean;
        clickListener.view.showTask();
    }
}
