package com.pelraria.busniess.im.layout.base;

import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.pelraria.busniess.screenlog.LogConstants;
import com.pelraria.busniess.screenlog.ScreenLogManager;

/**
 * Schedules one screen-log upload once the message list has been laid out, under the same tag
 * that ChatScrollListener uses.
 */
class ChatGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CustomAbsChatLayout layout;

    ChatGlobalLayoutListener(CustomAbsChatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        layout.messageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (!TextUtils.isEmpty(LogConstants.keyTwo)) {
            ScreenLogManager.getInstance("msg_10011").scheduleUpload();
        } else if (!TextUtils.isEmpty(LogConstants.keyThree)) {
            ScreenLogManager.getInstance("msg_10012").scheduleUpload();
        }
    }
}
