/*
 * This callback passes a completed string result, together with the user id captured at
 * construction, to the play view's onEmptyEvent.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.callback.CompleteCallback;

class VideoInfoCallback implements CompleteCallback<String> {
    final String userId;

    final VideoPlayView  playView;

    VideoInfoCallback(VideoPlayView view, String userId) {
        this.playView = view;
        this.userId = userId;
    }

    @Override
    public void onComplete(String result) {
        this.playView.onEmptyEvent(result, this.userId);
    }
}
