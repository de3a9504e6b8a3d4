/*
 * Relays SeatAudioCallback events to AnchorLivePkView. Volume and mute changes are posted to the
 * view's UI thread as ProgressRunnable and ResultRunnable. Speaking changes call sendPkStopMessage
 * directly on the calling thread.
 */
package com.pelraria.busniess.live.pk.view;

import com.pelraria.chatroom.callback.SeatAudioCallback;

class PkEventListener implements SeatAudioCallback {
    final AnchorLivePkView anchorView;

    PkEventListener(AnchorLivePkView view) {
        anchorView = view;
    }

    @Override
    public void onVolumeChanged(int progress, int playtype) {
        anchorView.post(new ProgressRunnable(this, progress));
    }

    @Override
    public void onMuteChanged(boolean flag) {
        anchorView.post(new ResultRunnable(this, flag));
    }

    @Override
    public void onSpeakingChanged(int messageId, int responseCode) {
        anchorView.sendPkStopMessage();
    }
}
