/*
 * Runnable that loads the coin_rain_fire.svga animation into the dialog's fire2View;
 * LoadBottomFireTask loads the same file into fire3View.
 */
package com.pelraria.busniess.hongbao.view;

import com.xyz.qingtian.svgaplayer.SVGALoader;

class LoadTopFireTask implements Runnable {
    LoadTopFireTask(RedPacketGameDialog redPacketGameDialog) {
        this.dialog = redPacketGameDialog;
    }

    public void run() {
        SVGALoader.loadIntoView(dialog.fire2View, "coin_rain_fire.svga");
    }

    final RedPacketGameDialog dialog;
}
