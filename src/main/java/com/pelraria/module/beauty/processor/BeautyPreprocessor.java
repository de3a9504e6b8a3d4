package com.pelraria.module.beauty.processor;

import android.content.Context;

import crypto.BeautyEngine;
import io.agora.capture.video.camera.IPreprocessor;

/**
 * Runs captured camera frames through the beauty engine before they are sent (the capture kit's
 * preprocessor; RenderManager hands one to the CameraVideoManager of every call and broadcast).
 */
public class BeautyPreprocessor implements IPreprocessor {
    private final BeautyEngine engine;

    public BeautyPreprocessor(Context context) {
        engine = new BeautyEngine.Builder(context).build();
    }

    @Override
    public void initPreprocessor() {
        engine.initEngine();
    }

    @Override
    public void enablePreProcess(boolean enabled) {
        engine.setBeautyEnabled(enabled);
    }

    public BeautyEngine getEngine() {
        return engine;
    }
}
