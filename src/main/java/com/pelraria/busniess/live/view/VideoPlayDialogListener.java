/*
 * Three-button dialog callback for VideoPlayView: confirming finishes the hosting activity, and
 * cancelling does nothing.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.dialog.DialogFactory;

class VideoPlayDialogListener implements DialogFactory.ThreeButtonCallback {
    final VideoPlayView videoPlayView;

    VideoPlayDialogListener(VideoPlayView view) {
        this.videoPlayView = view;
    }

    @Override
    public void onConfirm() {
        videoPlayView.finishActivity();
    }

    @Override
    public void onCancel() {
    }
}
