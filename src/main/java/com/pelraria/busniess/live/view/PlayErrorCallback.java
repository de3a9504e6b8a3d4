/*
 * This callback sends a chosen quick message through sendInputMessage, passing two empty strings
 * and 1 ahead of the text.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.comment.callback.QuickMsgSendCallback;

class PlayErrorCallback implements QuickMsgSendCallback {
    final LiveVideoPlayView  playView;

    PlayErrorCallback(LiveVideoPlayView view) {
        this.playView = view;
    }

    @Override
    public void onSend(String string) {
        this.playView.sendInputMessage("", "", 1, string);
    }
}
