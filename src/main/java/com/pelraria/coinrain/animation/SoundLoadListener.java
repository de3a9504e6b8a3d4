/*
 * Once the SoundPlayer's current streamId finishes loading, it plays that id at full volume with
 * no loop, but only when the load status is 0 (success).
 */
package com.pelraria.coinrain.animation;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    final SoundPlayer player;

    SoundLoadListener(SoundPlayer player) {
        this.player = player;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status == 0) {
            soundPool.play(player.streamId, 1, 1, 1, 0, 1);
        }
    }
}
