/*
 * This callback passes a completed string result straight to the play view's onSelfRole, with no
 * null check.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.callback.CompleteCallback;

class VideoPlayTextCallback implements CompleteCallback<String> {
    final VideoPlayView  playView;

    VideoPlayTextCallback(VideoPlayView view) {
        this.playView = view;
    }

    @Override
    public void onComplete(String result) {
        this.playView.onSelfRole(result);
    }
}
