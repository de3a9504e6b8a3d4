/*
 * Live camera preview on a SurfaceView. startPreview opens a camera lazily, sets its display
 * orientation from the activity's rotation, binds the surface when it exists and starts
 * previewing, then tells the prepare listener; if the surface appears later, surfaceCreated binds
 * it. Call setActivity before starting so the orientation follows the screen, and call
 * releaseCamera when done so the next startPreview reopens. autoFocus and takePicture act only
 * while a camera is open.
 */
package com.pelraria.busniess.mine.view.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The camera's live picture. It opens the front camera when the device has one (the real-person
 * photo is a selfie), else the first camera, shows its preview on this surface and takes the
 * picture.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /** Told once the camera is open and previewing. */
    public interface OnCameraPrepareListener {
        void onPrepare();
    }

    private Camera camera;
    private Activity activity;
    private OnCameraPrepareListener prepareListener;
    private Camera.PictureCallback pictureCallback;
    /**
     * True between surfaceCreated and surfaceDestroyed; the camera can only be bound to the holder
     * while it is.
     */
    private boolean surfaceReady;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers this view so the surface's create and destroy events reach it.
        getHolder().addCallback(this);
    }

    public void setOnCameraPrepareListener(OnCameraPrepareListener listener) {
        this.prepareListener = listener;
    }

    public void setPictureCallback(Camera.PictureCallback callback) {
        this.pictureCallback = callback;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Opens the camera if needed and starts its preview. */
    public void startPreview() {
        try {
            if (camera == null) {
                camera = openCamera();
            }
            // The device has no camera: nothing starts and the prepare listener is not told.
            if (camera == null) {
                return;
            }
            camera.setDisplayOrientation(displayOrientation());
            // Before the surface exists, the display is bound later, in surfaceCreated.
            if (surfaceReady) {
                camera.setPreviewDisplay(getHolder());
            }
            camera.startPreview();
            if (prepareListener != null) {
                prepareListener.onPrepare();
            }
        } catch (Exception e) {
            // Any failure while opening, binding or starting is only logged; the prepare listener
            // then hears nothing.
            e.printStackTrace();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Nulled after release so the next startPreview opens a fresh camera.
            camera = null;
        }
    }

    /** Focuses the lens; the callback hears whether it held. */
    public void autoFocus(Camera.AutoFocusCallback callback) {
        if (camera != null) {
            try {
                // A failing focus call is logged, and the callback then never runs.
                camera.autoFocus(callback);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** False when no camera is open; else the picture goes to the picture callback. */
    public boolean takePicture(SavePicCallback callback) {
        if (camera == null) {
            return false;
        }
        // The capture is asynchronous; true only means the request was made.
        camera.takePicture(null, null, pictureCallback);
        return true;
    }

    private Camera openCamera() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            // The first front-facing index wins: with a back camera at 0 and a front one at 1,
            // camera 1 opens.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return Camera.open(i);
            }
        }
        // With no front camera the first camera opens; with no cameras at all, null.
        return count > 0 ? Camera.open(0) : null;
    }

    private int displayOrientation() {
        if (activity == null) {
            // Without an activity, the portrait value 90 is used.
            return 90;
        }
        // Screen rotation to preview rotation: 0 gives 90, 90 gives 0, 180 gives 270 and 270 gives
        // 180.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 0;
            case Surface.ROTATION_180:
                return 270;
            case Surface.ROTATION_270:
                return 180;
            default:
                return 90;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            try {
                // Covers a camera that was opened before its surface was ready.
                camera.setPreviewDisplay(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
