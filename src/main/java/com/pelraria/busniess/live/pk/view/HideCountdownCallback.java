package com.pelraria.busniess.live.pk.view;

import android.view.View;

import com.pelraria.busniess.randommach.utils.AnimUtils;

class HideCountdownCallback implements AnimUtils.EndCallback {
    final PkCountDownAnim countDownAnim;

    HideCountdownCallback(PkCountDownAnim anim) {
        countDownAnim = anim;
    }

    /**
     * Hides the digit image after its animation and keeps its layout space.
     */
    @Override
    public void onEnd() {
        countDownAnim.numberImage.setVisibility(View.INVISIBLE);
    }
}
