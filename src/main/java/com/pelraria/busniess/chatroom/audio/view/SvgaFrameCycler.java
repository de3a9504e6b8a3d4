/*
 * Loops the KTV lighting animation by hand. Each time one SVGA resource finishes, the view is
 * stopped, the layout's lightingFrameIndex moves to the next entry of lightingFrames, and that
 * entry is loaded into the same view.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGACallback;

/**
 * SVGA动画帧循环播放
 */
class SvgaFrameCycler implements SVGACallback {

    final AudioSeatsLayoutKTV ktvLayout;

    SvgaFrameCycler(AudioSeatsLayoutKTV ktvLayout) {
        this.ktvLayout = ktvLayout;
    }

    @Override
    public void onFinished() {
        ktvLayout.lightingSvga.stopAnimation();
        //通过控制资源，来控制循环播放
        if (ktvLayout.lightingFrameIndex == ktvLayout.lightingFrames.length - 1) {
            ktvLayout.lightingFrameIndex = 0;
        } else {
            ktvLayout.lightingFrameIndex++;
        }
        SVGALoader.loadIntoView(ktvLayout.lightingSvga, ktvLayout.lightingFrames[ktvLayout.lightingFrameIndex]);
    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStep(int frame, double percentage) {

    }
}
