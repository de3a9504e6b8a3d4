/*
 * Animation callback for the dialog's countdown number image: it does nothing on start, and when
 * the animation ends it makes the image invisible.
 */
package com.pelraria.busniess.hongbao.view;

import android.view.View;

import com.pelraria.coinrain.animation.CoinRainAnimator;

class CountdownEndListener implements CoinRainAnimator.AnimationCallback {
    CountdownEndListener(RedPacketGameDialog redPacketGameDialog) {
        this.dialog = redPacketGameDialog;
    }

    public void onStart() {
    }

    public void onEnd() {
        dialog.countdownNumImage.setVisibility(View.INVISIBLE);
    }

    final RedPacketGameDialog dialog;
}
