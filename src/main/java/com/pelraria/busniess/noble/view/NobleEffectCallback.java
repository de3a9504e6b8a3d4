/*
 * SVGA player callback that chains entry effects. Each time an effect finishes, it stops the
 * player and starts the next queued effect; when the queue is empty, it hides the effect view and
 * clears effectPlaying instead. onEnterEvent installs it when starting from idle, and it stays
 * installed for the chained plays. Pause, repeat and step events are ignored.
 */
package com.pelraria.busniess.noble.view;

import android.view.View;

import org.json.JSONObject;

import com.pelraria.b.k.nobleanim.NobleEnterAnimator;
import com.xyz.qingtian.svgaplayer.SVGACallback;

class NobleEffectCallback implements SVGACallback {
    final NobleEnterAnimPlayView view;

    NobleEffectCallback(NobleEnterAnimPlayView view) {
        this.view = view;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }

    @Override
    public void onFinished() {
        // 本条动画播放完成，处理下条
        view.enterEffectView.stopAnimation();
        JSONObject infoNext = view.effectQueue.poll();
        if (infoNext != null) {
            view.enterEffectView.setVisibility(View.VISIBLE);
            // Set before the asynchronous start, so entries that arrive meanwhile are queued
            // rather than started.
            view.effectPlaying = true;

            String userAvatarNext = infoNext.optString("headImg");
            String userNameNext = infoNext.optString("nickName");
            String effectUrlNext = infoNext.optString("effectUrl");
            String effectName = infoNext.optString("effectName");
            NobleEnterAnimator.playNobleEnterFromUrl(view.enterEffectView,
                    effectUrlNext, userAvatarNext, userNameNext, effectName, new NextEffectCallback(this));
        } else {
            // 无后续动画，隐藏掉
            view.effectPlaying = false;
            view.enterEffectView.setVisibility(View.GONE);
        }
    }
}
