/*
 * The camera calls this with the JPEG bytes. The file is written on the calling thread, and only
 * the outcome is posted through the container's main handler. The SavePicCallback is read from the
 * container at this moment, so the capture's callback must be set before the picture arrives.
 */
package com.pelraria.busniess.mine.view.camera;

import android.hardware.Camera;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves the taken JPEG under the app's files ("Pictures/IMG_AUTH.jpg", each photo replacing the
 * last) and tells the capture's SavePicCallback on the main thread. The shake sensor resumes.
 */
class PictureTakenCallback implements Camera.PictureCallback {
    final CameraContainer container;

    PictureTakenCallback(CameraContainer container) {
        this.container = container;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        container.orientationSensor.resume();
        final SavePicCallback callback = container.getSavePicCallback();
        String path = null;
        String error = "no picture";
        // Null or empty data skips the write and reports "no picture".
        if (data != null && data.length > 0) {
            try {
                File dir = new File(container.context.getFilesDir(), "Pictures");
                if (!dir.exists()) {
                    // If the directory cannot be made, the FileOutputStream below fails and the
                    // exception is reported.
                    dir.mkdirs();
                }
                File file = new File(dir, "IMG_AUTH.jpg");
                // try-with-resources closes the stream even when the write throws.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                }
                path = file.getAbsolutePath();
            } catch (Exception e) {
                // The exception's message is reported as it is and may be null.
                error = e.getMessage();
            }
        }
        // Copied into finals so the posted runnable can read them.
        final String saved = path;
        final String message = error;
        container.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Without a callback, the outcome is dropped.
                if (callback == null) {
                    return;
                }
                if (saved != null) {
                    callback.onPicSaved(saved);
                } else {
                    callback.onSaveFailed(message);
                }
            }
        });
    }
}
