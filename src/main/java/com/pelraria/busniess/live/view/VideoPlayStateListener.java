/*
 * Maps room bridge events onto VideoPlayView. Entering dismisses the loading dialog, leaving
 * requests exit and a kick shows loading. A connection change resets the tourist broadcast view
 * while in room mode.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.chatroom.callback.RoomBridgeListener;

class VideoPlayStateListener extends RoomBridgeListener {
    final VideoPlayView videoPlayView;

    @Override
    public void onEnterRoom() {
        videoPlayView.dismissLoadingDialog();
    }

    VideoPlayStateListener(VideoPlayView view) {
        this.videoPlayView = view;
    }

    /**
     * The title bar's close button.
     */
    @Override
    public void onLeaveRoom() {
        videoPlayView.requestExit();
    }

    @Override
    public void onKicked() {
        videoPlayView.showLoading();
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        if (videoPlayView.isRoomMode()) {
            videoPlayView.touristBroadcastView.reset();
        }
        if (connected) {
            // On connect, cancels any pending message code 4, stopping the follow-guide retry
            // loop.
            videoPlayView.handler.removeMessages(4);
        }
    }
}
