/*
 * Sets the sprite's frameCount to 2 when its fall starts, which SpriteUpdateListener requires
 * before it moves the sprite. When the fall ends, it marks the sprite finished unless the sprite
 * was hidden.
 */
package com.pelraria.coinrain.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.pelraria.coinrain.model.CoinRainSprite;

final class SpriteAnimationListener extends AnimatorListenerAdapter {

    final CoinRainSprite sprite;

    SpriteAnimationListener(CoinRainSprite sprite) {
        this.sprite = sprite;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        sprite.setFrameCount(2);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // A hidden sprite is left unfinished when its fall ends.
        if (!sprite.isVisible()) return;

        sprite.setFinished(true);
    }
}
