/*
 * Holds the target's id, name and type, and hands each quick message text to the view's
 * input-message sender with them.
 */
package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.comment.callback.QuickMsgSendCallback;

class ReportCallback implements QuickMsgSendCallback{

    final BaseVideoLiveView view;
    final String id;
    final String name;
    final int type;

    ReportCallback(BaseVideoLiveView view, String id, String name, int type) {
        this.view = view;
        this.id = id;
        this.name = name;
        this.type = type;
    }

    @Override
    public void onSend(String text) {
        // The stored values are passed along unchanged and the typed text goes last.
        view.sendInputMessage(id, name, type, text);
    }
}
