/*
 * Owns one process-wide beauty engine, a render thread that runs posted tasks, and a lazily
 * created camera manager whose preprocessor is a BeautyPreprocessor. Both renderer getters
 * reconfigure and return the same engine, so the most recent call decides beauty and facing for
 * every holder.
 */
package com.pelraria.videochat.render;

import android.os.Handler;
import android.os.HandlerThread;

import com.pelraria.app.AppGlobals;
import com.pelraria.beauty.CameraOrientation;
import com.pelraria.module.beauty.processor.BeautyPreprocessor;

import crypto.BeautyEngine;

import io.agora.capture.video.camera.CameraVideoManager;

public class RenderManager {
    private final Handler renderHandler;
    private final BeautyEngine renderer;
    private static RenderManager instance;
    private static final HandlerThread renderThread = new HandlerThread("fuRenderer_thread");
    private CameraVideoManager cameraManager;

    private RenderManager() {
        // The static thread is started here; the constructor runs once, because getInstance stores
        // and reuses a single instance.
        renderThread.start();
        renderHandler = new Handler(renderThread.getLooper());
        BeautyEngine.Builder builder = new BeautyEngine.Builder(AppGlobals.getContext());

        builder.setCameraFacing(1);
        builder.setRenderMode(1);
        builder.setOrientation(CameraOrientation.findCameraOrientation(1));
        renderer = builder.build();
    }

    public static RenderManager getInstance() {
        if (null == instance) {
            synchronized (RenderManager.class) {
                if (null == instance) {
                    instance = new RenderManager();
                }
            }
        }

        return instance;
    }

    public BeautyEngine getRenderer() {
        renderer.setBeautyEnabled(false);
        renderer.setCameraFacing(0);
        return renderer;
    }

    public BeautyEngine getRendererForRoom(String channel) {
        // Beauty is on only for channel "2"; for example, channel "1" gets the shared engine back
        // with beauty off and facing 1.
        renderer.setBeautyEnabled("2".equals(channel));
        renderer.setCameraFacing(1);
        return renderer;
    }

    public void post(Runnable message) {
        renderHandler.post(message);
    }


    public CameraVideoManager getCameraManager() {
        if (null == cameraManager) {
            // Created on first use with the application context, then reused by every later
            // caller.
            cameraManager = new CameraVideoManager(AppGlobals.getApplication(), new BeautyPreprocessor(AppGlobals.getApplication()));
        }

        return cameraManager;
    }
}
