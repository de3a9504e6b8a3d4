/*
 * Destroys the Agora SDK engine off the main thread, then posts an EngineFinishTask to the main
 * handler, so the destroy callback fires only after RtcEngine.destroy() returns.
 */
package com.pelraria.rtc.engine.agora;

import io.agora.rtc.RtcEngine;

import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.rtc.engine.RtcDestroyCallback;

class EngineDestroyTask implements Runnable {
    final AgoraRtcEngine engine;
    final RtcDestroyCallback listener;

    EngineDestroyTask(AgoraRtcEngine engine, RtcDestroyCallback listener) {
        this.engine = engine;
        this.listener = listener;
    }

    @Override
    public void run() {
        RtcEngine.destroy();
        ThreadUtils2.getMainHandler().post(new EngineFinishTask(this));
    }
}
