/*
 * Pulse callback for one countdown step: it does nothing on start and, when the pulse ends, hides
 * the dialog's countdown number image, which it reaches through the handler.
 */
package com.pelraria.busniess.hongbao.view;

import android.view.View;

import com.pelraria.coinrain.animation.CoinRainAnimator;

class CountdownStepListener implements CoinRainAnimator.AnimationCallback {
    CountdownStepListener(CountdownHandler countdownHandler) {
        this.handler = countdownHandler;
    }

    public void onStart() {
    }

    public void onEnd() {
        handler.dialog.countdownNumImage.setVisibility(View.INVISIBLE);
    }

    final CountdownHandler handler;
}
