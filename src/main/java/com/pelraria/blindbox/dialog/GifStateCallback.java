/*
 * Listens to the detail dialog's one-loop intro animation and, when it finishes, replaces it with
 * a looping state animation. The other callbacks are empty.
 */
package com.pelraria.blindbox.dialog;

import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGACallback;

class GifStateCallback implements SVGACallback {
    final BlindBoxDetailDialog dialog;

    GifStateCallback(BlindBoxDetailDialog blindBoxDetailDialog) {
        this.dialog = blindBoxDetailDialog;
    }

    /**
     * 切换为无限循环的状态动画
     */
    @Override // com.xyz.qingtian.svgaplayer.SVGACallback
    public void onFinished() {
        // Cleared first so that the state animation does not call back into this handler.
        this.dialog.animView.setCallback(null);
        this.dialog.animView.setLoops(-1);
        SVGALoader.loadIntoView(this.dialog.animView, "blind_box_state_gif.svga");
    }

    @Override // com.xyz.qingtian.svgaplayer.SVGACallback
    public void onPause() {
    }

    @Override // com.xyz.qingtian.svgaplayer.SVGACallback
    public void onRepeat() {
    }

    @Override // com.xyz.qingtian.svgaplayer.SVGACallback
    public void onStep(int i, double d) {
    }
}
