/*
 * Restarts the adapter's shared player each time a clip finishes, so the video in the current row
 * loops.
 */
package com.pelraria.busniess.community.ui.view.adapter;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class DynamicCompletionListener implements IMediaPlayer.OnCompletionListener {
    final DynamicAdapter adapter;

    DynamicCompletionListener(DynamicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        adapter.player.start();
    }
}
