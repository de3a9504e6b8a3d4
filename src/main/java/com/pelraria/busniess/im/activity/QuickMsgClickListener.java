/*
 * Click listener that reports the click to TrackMethodHook and then clears the quick message input
 * through the activity.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

/**
 * 自定义常用语清空输入点击监听。
 */
class QuickMsgClickListener implements View.OnClickListener {
    final QuickMsgActivity activity;

    QuickMsgClickListener(QuickMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        activity.clearInput();
    }
}
