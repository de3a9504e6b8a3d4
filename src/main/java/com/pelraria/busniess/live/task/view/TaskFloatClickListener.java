/*
 * Click handler for the task float. It opens a new RoomTaskDialog for the current room and task,
 * passing the remaining countdown and a callback that writes any returned task back into the view,
 * then reports the click with the view's live-type tag.
 */
package com.pelraria.busniess.live.task.view;

import android.app.Activity;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.live.taskdialog.RoomTaskDialog;

class TaskFloatClickListener implements View.OnClickListener {
    final TaskFloatView view;

    TaskFloatClickListener(TaskFloatView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clickedView) {
        TrackMethodHook.onClick(clickedView);
        // Ignores taps while a dialog is already up, so only one is shown at a time.
        if (this.view.taskDialog != null && this.view.taskDialog.isShowing()) {
            return;
        }
        if (this.view.context instanceof Activity) {
            this.view.taskDialog = new RoomTaskDialog((Activity) this.view.context);
            RoomTaskDialog roomTaskDialog = this.view.taskDialog;
            TaskFloatView taskFloatView = this.view;
            roomTaskDialog.showTask(taskFloatView.roomId, taskFloatView.liveId, taskFloatView.subLiveType, this.view.task, this.view.countDown, new TaskDialogCallback(this));
            ViewReporter.reportDetailed(this.view.getNoPointTag(), 1, "", "", null);
        }
    }
}
