/*
 * Runs on the main thread after destruction and calls the listener held by its owning
 * EngineDestroyTask; a null listener is skipped.
 */
package com.pelraria.rtc.engine.agora;

import com.pelraria.rtc.engine.RtcDestroyCallback;

class EngineFinishTask implements Runnable {
    final EngineDestroyTask owner;

    EngineFinishTask(EngineDestroyTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RtcDestroyCallback listener = owner.listener;
        if (listener != null) {
            listener.onFinish();
        }
    }
}
