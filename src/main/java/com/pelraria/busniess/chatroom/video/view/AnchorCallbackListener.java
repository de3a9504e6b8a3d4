/*
 * Forwards seat audio events from the stream controller to the anchor view. Volume and speaking
 * changes are each queued on the view's UI thread as a seat refresh, and mute changes are ignored.
 */
package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.chatroom.callback.SeatAudioCallback;

class AnchorCallbackListener implements SeatAudioCallback {
    final VideoAnchorLiveBroadcastView view;

    AnchorCallbackListener(VideoAnchorLiveBroadcastView view) {
        this.view = view;
    }

    @Override
    public void onVolumeChanged(int seatIndex, int volume) {
        this.view.post(new RefreshSeatRunnable(this, seatIndex));
    }

    @Override
    public void onMuteChanged(boolean mute) {
    }

    @Override
    public void onSpeakingChanged(int seatIndex, int speaking) {
        this.view.post(new SeatUpdateRunnable(this, seatIndex));
    }
}
