package com.pelraria.busniess.hongbao.view;

import com.xyz.qingtian.svgaplayer.B;

/**
 * Loads the same coin_rain_fire.svga into fire3View.
 */
class LoadBottomFireTask implements Runnable {
    LoadBottomFireTask(RedPacketGameDialog redPacketGameDialog) {
        this.dialog = redPacketGameDialog;
    }

    public void run() {
        B.a(dialog.fire3View, "coin_rain_fire.svga");
    }

    final RedPacketGameDialog dialog;
}
