/*
 * Start callback for effects chained by NobleEffectCallback.onFinished. A false result clears
 * effectPlaying through the owner's view, so the next onEnterEvent plays at once instead of
 * queuing.
 */
package com.pelraria.busniess.noble.view;

import com.pelraria.callback.CompleteCallback;

class NextEffectCallback implements CompleteCallback<Boolean> {
    final NobleEffectCallback owner;

    NextEffectCallback(NobleEffectCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Boolean playing) {
        if (!playing) {
            // 播放出错，重置
            owner.view.effectPlaying = false;
        }
    }
}
