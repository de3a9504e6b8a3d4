/*
 * On each animation frame, this listener moves the clear-screen layout's offset from offsetX
 * toward targetOffset.
 */
package com.pelraria.busniess.live.view;

import android.animation.ValueAnimator;

class ClearScreenAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LiveClearScreenLayout  layout;

    ClearScreenAnimatorUpdateListener(LiveClearScreenLayout liveClearScreenLayout) {
        this.layout = liveClearScreenLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float progress = (Float) valueAnimator.getAnimatedValue();
        // Example: offsetX 0, targetOffset 1080 and value 0.5 give applyOffset(540). The int cast
        // truncates any fraction.
        this.layout.applyOffset((int) (this.layout.offsetX + progress * (this.layout.targetOffset - this.layout.offsetX)));
    }
}
