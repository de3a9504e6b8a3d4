/*
 * Mutes the adapter's shared player as soon as a clip is prepared, so every feed video plays with
 * both channels at zero volume.
 */
package com.pelraria.busniess.community.ui.view.adapter;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class DynamicPreparedListener implements IMediaPlayer.OnPreparedListener {
    final DynamicAdapter adapter;

    DynamicPreparedListener(DynamicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        adapter.player.setVolume(0.0F, 0.0F);
    }
}
