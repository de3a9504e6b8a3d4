/*
 * Start callback for the first entry effect that onEnterEvent launches. When the player reports
 * that it is not playing, it clears effectPlaying, so later entries start directly instead of
 * queuing.
 */
package com.pelraria.busniess.noble.view;

import com.pelraria.callback.CompleteCallback;

class EffectStartCallback implements CompleteCallback<Boolean> {
    final NobleEnterAnimPlayView view;

    EffectStartCallback(NobleEnterAnimPlayView view) {
        this.view = view;
    }

    @Override
    public void onComplete(Boolean playing) {
        if (!playing) {
            // 播放出错，重置
            view.effectPlaying = false;
        }
    }
}
