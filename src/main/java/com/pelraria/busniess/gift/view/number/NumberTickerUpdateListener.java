/*
 * On each animation frame, pushes the animator's current fraction into the ticker's column
 * manager, then rechecks layout and invalidates so the next draw shows the new progress.
 */
package com.pelraria.busniess.gift.view.number;

import android.animation.ValueAnimator;

class NumberTickerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final NumberTickerView ticker;

    NumberTickerUpdateListener(NumberTickerView view) {
        this.ticker = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim) {
        float frac = anim.getAnimatedFraction();
        ticker.columnManager.setAnimationProgress(frac);
        ticker.checkForRelayout();
        ticker.invalidate();
    }
}
