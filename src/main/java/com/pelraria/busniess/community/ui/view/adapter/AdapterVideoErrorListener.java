/*
 * Stops the adapter's current video holder whenever the ijk player reports an error.
 */
package com.pelraria.busniess.community.ui.view.adapter;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class AdapterVideoErrorListener implements IMediaPlayer.OnErrorListener {
    final DynamicAdapter adapter;

    AdapterVideoErrorListener(DynamicAdapter dynamicAdapter) {
        this.adapter = dynamicAdapter;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        // If no holder is current, there is nothing to stop. Both paths return false, which
        // reports the error as not handled.
        if (this.adapter.currentHolder == null) {
            return false;
        }
        this.adapter.currentHolder.stop();
        return false;
    }
}
