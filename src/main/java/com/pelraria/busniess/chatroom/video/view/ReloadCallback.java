/*
 * Completion callback that reloads the view's seats whenever the call finishes. It ignores the
 * Boolean result, so false or null also reloads.
 */
package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.callback.CompleteCallback;

class ReloadCallback implements CompleteCallback<Boolean> {
    final VideoLiveBroadcastBaseView view;

    ReloadCallback(VideoLiveBroadcastBaseView view) {
        this.view = view;
    }

    @Override
    public void onComplete(Boolean b) {
        this.view.reloadSeats();
    }
}
