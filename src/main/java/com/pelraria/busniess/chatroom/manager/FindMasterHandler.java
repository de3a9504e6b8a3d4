package com.pelraria.busniess.chatroom.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * The find-master guide's timer: message 1 (5 s after the guide appears) starts its slide-out,
 * message 2 (when the 400 ms slide has run) takes the guide off the screen.
 */
class FindMasterHandler extends Handler {
    final FindMasterManager manager;

    FindMasterHandler(FindMasterManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (manager.guideView == null) {
            return;
        }
        if (msg.what == 1) {
            manager.slideGuideOut();
        } else if (msg.what == 2) {
            manager.guideView.setVisibility(View.GONE);
            ViewParent parent = manager.guideView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(manager.guideView);
            }
        }
    }
}
