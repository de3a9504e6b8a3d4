package com.pelraria.busniess.live.pk.view;

import android.view.View;

import com.pelraria.busniess.randommach.utils.AnimUtils;

class HideTimerCallback implements AnimUtils.EndCallback {
    final CountDownHandler countDownHandler;

    HideTimerCallback(CountDownHandler handler) {
        countDownHandler = handler;
    }

    /**
     * After the bounce, hides the digit image but keeps its layout space.
     */
    @Override
    public void onEnd() {
        countDownHandler.countDownAnim.numberImage.setVisibility(View.INVISIBLE);
    }
}
