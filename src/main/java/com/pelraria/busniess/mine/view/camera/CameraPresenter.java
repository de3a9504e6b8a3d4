package com.pelraria.busniess.mine.view.camera;

import android.app.Activity;

/**
 * The camera screen's presenter: one per process, bound to the screen that shows the camera last.
 */
public class CameraPresenter {
    private static CameraPresenter instance;
    private Activity activity;

    private CameraPresenter() {
    }

    public static synchronized CameraPresenter getInstance(Activity activity) {
        if (instance == null) {
            instance = new CameraPresenter();
        }
        instance.activity = activity;
        return instance;
    }
}
