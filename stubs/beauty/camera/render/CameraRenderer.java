package beauty.camera.render;

import android.opengl.GLSurfaceView;

/** Stand-in for the beauty render engine (CameraRenderer): a GL renderer that shows a camera. */
public interface CameraRenderer extends GLSurfaceView.Renderer {
    void onResume();

    void onPause();

    void switchCamera();
}
