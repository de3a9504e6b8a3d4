/*
 * When the ticker animation ends, lets the column manager settle its final state, then checks
 * whether the view needs a new layout and redraws it.
 */
package com.pelraria.busniess.gift.view.number;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NumberTickerEndListener extends AnimatorListenerAdapter {
    final NumberTickerView ticker;

    NumberTickerEndListener(NumberTickerView view) {
        this.ticker = view;
    }

    @Override
    public void onAnimationEnd(Animator anim) {
        ticker.columnManager.onAnimationEnd();
        ticker.checkForRelayout();
        ticker.invalidate();
    }
}
