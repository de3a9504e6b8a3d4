package com.pelraria.busniess.faceunity.zego;

import crypto.BeautyEngine;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;

/**
 * The Zego engine's custom processor for the local camera: captured frames go through the beauty
 * renderer it is built with. stopAndDeAllocate releases that renderer.
 */
public class ZeGoVideoFilterByProcess extends IZegoCustomVideoProcessHandler {

    private BeautyEngine renderer;

    public ZeGoVideoFilterByProcess(BeautyEngine renderer) {
        this.renderer = renderer;
    }

    public void stopAndDeAllocate() {
        if (renderer != null) {
            renderer.releaseEngine();
            renderer = null;
        }
    }
}
