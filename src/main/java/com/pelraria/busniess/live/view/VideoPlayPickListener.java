/*
 * When a share target is picked, this listener calls the play view's submitAnchorRequest with the
 * fixed value "5" and the chosen target.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.busniess.live.dialog.LiveShareDialog.ShareTargetListener;

class VideoPlayPickListener implements ShareTargetListener {
    final VideoPlayView  playView;

    VideoPlayPickListener(VideoPlayView view) {
        this.playView = view;
    }

    @Override
    public void onShareTargetSelected(String target) {
        this.playView.submitAnchorRequest("5", target);
    }
}
