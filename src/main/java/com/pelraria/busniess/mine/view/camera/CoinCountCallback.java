package com.pelraria.busniess.mine.view.camera;

/**
 * The take-photo button's capture, run on a pool thread: the camera container takes the picture
 * for the screen; when no camera could take it, the screen hears the failure on the main thread.
 */
class CoinCountCallback implements Runnable {
    final AuthenCameraActivity activity;

    CoinCountCallback(AuthenCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.cameraContainer.startCapture(activity)) {
            activity.cameraContainer.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    activity.onSaveFailed("no camera");
                }
            });
        }
    }
}
