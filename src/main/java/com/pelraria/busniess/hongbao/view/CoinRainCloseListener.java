/*
 * Click handler that records the tap with TrackMethodHook and then closes its RedPacketGameDialog
 * through dismissSafely.
 */
package com.pelraria.busniess.hongbao.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class CoinRainCloseListener implements View.OnClickListener {
    CoinRainCloseListener(RedPacketGameDialog redPacketGameDialog) {
        this.dialog = redPacketGameDialog;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        dialog.dismissSafely();
    }

    final RedPacketGameDialog dialog;
}
