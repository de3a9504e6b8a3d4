package beauty.camera.render;

/** Stand-in for the beauty render engine (BeautyFrameCallback): the surface and camera frames of a beauty camera view. */
public interface BeautyFrameCallback {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroyed();

    void onPreviewSizeChanged(int width, int height);

    /** A camera frame to process; returns the texture to show. */
    int onDrawFrame(byte[] data, int width, int height, int textureId, float[] texMatrix, float[] transform, long timestamp);
}
