/*
 * Click listener for a task page's hint icon. It uses the same handleClick entry point as the
 * action button, passing the hint icon as the view.
 */
package com.pelraria.busniess.im.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class TaskHintClickListener implements View.OnClickListener {
    final TaskItemCallback callback;
    final int position;

    TaskHintClickListener(TaskItemCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        callback.taskView.handleClick(position, v);
    }
}
