package com.pelraria.busniess.live.view;

import com.pelraria.chatroom.callback.RoomBridgeListener;

/**
 * Passes room events on to VideoPlayView.
 */
class VideoPlayStateListener extends RoomBridgeListener {
    final VideoPlayView videoPlayView;

    @Override
    public void onEnterRoom() {
        videoPlayView.refreshRoom();
    }

    VideoPlayStateListener(VideoPlayView view) {
        this.videoPlayView = view;
    }

    @Override
    public void onKicked() {
        videoPlayView.handleKicked();
    }

    @Override
    public void onConnectionChanged(boolean z) {
        // In tourist mode the broadcast view is reset on every connection change.
        if (videoPlayView.isTouristMode()) {
            videoPlayView.touristBroadcastView.reset();
        }
        if (z) {
            // A live connection cancels any pending code-4 follow-guide retry.
            videoPlayView.handler.removeMessages(4);
        }
    }
}
