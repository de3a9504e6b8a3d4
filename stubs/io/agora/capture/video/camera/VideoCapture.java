package io.agora.capture.video.camera;

/** Stand-in for the Agora capture kit (VideoCapture): camera capture events. */
public abstract class VideoCapture {

    /** Told about the camera's state. */
    public interface VideoCaptureStateListener {
        void onFirstCapturedFrame(int width, int height);

        void onCameraCaptureError(int error, String message);

        void onCameraClosed();
    }
}
