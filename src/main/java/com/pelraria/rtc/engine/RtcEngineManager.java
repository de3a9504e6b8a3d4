/*
 * Keeps at most one live engine for the process and swaps it when a different SDK is requested.
 * getEngine creates and initialises the engine lazily. It releases the current engine first when
 * its type does not match the requested one. releaseEngine passes the callback to the engine, or
 * calls it at once when no engine exists.
 */
package com.pelraria.rtc.engine;

import android.text.TextUtils;

import com.pelraria.busniess.rtc.zego.ZegoRtcEngine;
import com.pelraria.rtc.engine.agora.AgoraRtcEngine;

public class RtcEngineManager {
    private static RtcEngineManager instance;
    /**
     * The only engine held; null before the first getEngine call and after each releaseEngine.
     */
    private BaseRtcEngine engine;

    private RtcEngineManager() { }

    public static RtcEngineManager getInstance() {
        if (instance == null) {
            synchronized (RtcEngineManager.class) {
                if (instance == null) {
                    instance = new RtcEngineManager();
                }
            }
        }
        return instance;
    }

    public BaseRtcEngine getEngine(String sdkType) {
        // Releases on a type mismatch. For example, with an Agora engine live and sdkType "2", the
        // check is true == true and the engine is released. With sdkType "1", it is false == true
        // and the engine is kept. A Zego engine with a non-"2" type gives false == false and is
        // released.
        if (engine != null && "2".equals(sdkType) == isAgoraEngine()) {
            releaseEngine(null);
        }
        if (engine == null) {
            // "2" selects Zego and any other value, null included, selects Agora; the new engine
            // is initialised before it is handed out.
            engine = "2".equals(sdkType) ? new ZegoRtcEngine() : new AgoraRtcEngine();
            engine.initializeEngine();
        }
        return engine;
    }

    public void releaseEngine(RtcDestroyCallback listener) {
        if (engine == null) {
            if (listener != null) {
                listener.onFinish();
            }
        } else {
            engine.destroyEngine(listener);
            // The field is cleared right after destroyEngine returns, before any asynchronous
            // teardown finishes, so a following getEngine builds a new engine straight away.
            engine = null;
        }
    }

    public boolean isAgoraEngine() {
        if (engine == null) {
            return false;
        } else {
            return TextUtils.equals("1", engine.getSdkType());
        }
    }
}
