package io.agora.capture.video.camera;

import android.content.Context;
import android.view.TextureView;

/**
 * Stand-in for the Agora capture kit (CameraVideoManager). There is no camera here: the manager
 * keeps the settings and preview view the app gives it; starting capture reports a capture error
 * to the state listener, so no frame ever reaches the preprocessor.
 */
public class CameraVideoManager {
    private final IPreprocessor preprocessor;
    private VideoCapture.VideoCaptureStateListener stateListener;
    private TextureView localPreview;
    private int facing;
    private int mirror;
    private int width;
    private int height;
    private int frameRate;

    public CameraVideoManager(Context context, IPreprocessor preprocessor) {
        this.preprocessor = preprocessor;
    }

    public IPreprocessor getPreprocessor() {
        return preprocessor;
    }

    public void setCameraStateListener(VideoCapture.VideoCaptureStateListener listener) {
        this.stateListener = listener;
    }

    public void setLocalPreview(TextureView view) {
        this.localPreview = view;
    }

    public void setLocalPreviewMirror(int mode) {
        this.mirror = mode;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void switchCamera() {
        facing = 1 - facing;
    }

    public void setPictureSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void startCapture() {
        if (stateListener != null) {
            stateListener.onCameraCaptureError(-1, "no camera");
        }
    }

    public void stopCapture() {
    }
}
