package com.pelraria.busniess.chatroom.audio.view;

import com.xyz.qingtian.svgaplayer.B;
import com.xyz.qingtian.svgaplayer.b_2;

/**
 * SVGA动画帧循环播放
 */
class SvgaFrameCycler implements b_2 {

    final AudioSeatsLayoutKTV ktvLayout;

    SvgaFrameCycler(AudioSeatsLayoutKTV ktvLayout) {
        this.ktvLayout = ktvLayout;
    }

    @Override
    public void a() {
        ktvLayout.lightingSvga.stopAnimation();
        //通过控制资源，来控制循环播放
        if (ktvLayout.lightingFrameIndex == ktvLayout.lightingFrames.length - 1) {
            ktvLayout.lightingFrameIndex = 0;
        } else {
            ktvLayout.lightingFrameIndex++;
        }
        B.a(ktvLayout.lightingSvga, ktvLayout.lightingFrames[ktvLayout.lightingFrameIndex]);
    }

    @Override
    public void b() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void a(int frame, double percentage) {

    }
}
