/*
 * Copies each animated float, truncated to an int, into the sprite's endY while its frameCount is
 * 2. Any other frameCount freezes the sprite where it is.
 */
package com.pelraria.coinrain.animation;

import android.animation.ValueAnimator;

import com.pelraria.coinrain.model.CoinRainSprite;

final class SpriteUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CoinRainSprite sprite;

    SpriteUpdateListener(CoinRainSprite sprite) {
        this.sprite = sprite;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (sprite.getFrameCount() != 2) return;

        Float value = (Float) animation.getAnimatedValue();
        // intValue truncates toward zero, so -12.7 becomes -12.
        int y = value.intValue();

        sprite.setEndY(y);
    }
}
