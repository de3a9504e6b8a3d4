/*
 * This three-button dialog callback stops the play view's tourist broadcast on confirm and does
 * nothing on cancel.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.dialog.DialogFactory;

class VideoPlayCancelListener implements DialogFactory.ThreeButtonCallback {
    final VideoPlayView  playView;

    VideoPlayCancelListener(VideoPlayView view) {
        this.playView = view;
    }

    @Override
    public void onConfirm() {
        this.playView.touristBroadcastView.stop();
    }

    @Override
    public void onCancel() {
    }
}
