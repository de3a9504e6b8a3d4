/*
 * This callback passes the code and state of a pair result unchanged to the play view's
 * updateFocusState.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.friends.listener.PairResultListener;

class VideoPlayPairCallback implements PairResultListener {
    final VideoPlayView  playView;

    VideoPlayPairCallback(VideoPlayView view) {
        this.playView = view;
    }

    @Override
    public void onResult(String code, String state) {
        this.playView.updateFocusState(code, state);
    }
}
