/*
 * Runnable that loads the coin_rain_fire.svga animation into the dialog's fire3View;
 * LoadTopFireTask loads the same file into fire2View.
 */
package com.pelraria.busniess.hongbao.view;

import com.xyz.qingtian.svgaplayer.SVGALoader;

class LoadBottomFireTask implements Runnable {
    LoadBottomFireTask(RedPacketGameDialog redPacketGameDialog) {
        this.dialog = redPacketGameDialog;
    }

    public void run() {
        SVGALoader.loadIntoView(dialog.fire3View, "coin_rain_fire.svga");
    }

    final RedPacketGameDialog dialog;
}
