/*
 * Starts the adapter's current video holder when the ijk player reports info code 3, and ignores
 * every other info event.
 */
package com.pelraria.busniess.community.ui.view.adapter;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class AdapterVideoInfoListener implements IMediaPlayer.OnInfoListener {
    final DynamicAdapter adapter;

    AdapterVideoInfoListener(DynamicAdapter dynamicAdapter) {
        this.adapter = dynamicAdapter;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // A non-3 code and a null holder both return false, the same value returned after start.
        if (what != 3 || this.adapter.currentHolder == null) {
            return false;
        }
        this.adapter.currentHolder.start();
        return false;
    }
}
