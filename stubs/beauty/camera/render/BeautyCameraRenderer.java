package beauty.camera.render;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the beauty render engine (BeautyCameraRenderer). No camera is here: the renderer
 * reports the surface's life to the callback and clears it; no camera frame is ever drawn, so
 * onDrawFrame of the callback is not called.
 */
public class BeautyCameraRenderer implements CameraRenderer {
    private final GLSurfaceView surfaceView;
    private final BeautyFrameCallback callback;
    private int cameraFacing = 1;

    public BeautyCameraRenderer(Context context, GLSurfaceView surfaceView, BeautyFrameCallback callback) {
        this.surfaceView = surfaceView;
        this.callback = callback;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        callback.onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        callback.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void onResume() {
        surfaceView.onResume();
    }

    @Override
    public void onPause() {
        surfaceView.onPause();
        callback.onSurfaceDestroyed();
    }

    @Override
    public void switchCamera() {
        cameraFacing = 1 - cameraFacing;
    }
}
