/*
 * This runnable sets the play view's pkTips to GONE when run.
 */
package com.pelraria.busniess.live.view;

import android.view.View;

class HideViewRunnable implements Runnable {
    final LiveVideoPlayView  playView;

    HideViewRunnable(LiveVideoPlayView view) {
        this.playView = view;
    }

    @Override
    public void run() {
        this.playView.pkTips.setVisibility(View.GONE);
    }
}
