package crypto;

import android.content.Context;

/**
 * Stand-in for the beauty render engine (BeautyEngine), a renderer. It keeps the settings and
 * state the app gives it and returns every frame unchanged (no effect is drawn).
 */
public class BeautyEngine {
    private final beauty.camera.param.BeautyParams params = new beauty.camera.param.BeautyParams();
    private int cameraFacing;
    private int orientation;
    private int renderMode;
    private int previewWidth;
    private int previewHeight;
    private boolean beautyEnabled;
    private boolean running;
    private boolean paused;

    private BeautyEngine(Builder builder) {
        this.cameraFacing = builder.cameraFacing;
        this.orientation = builder.orientation;
        this.renderMode = builder.renderMode;
    }

    /** Loads the engine's resources once per process; there are none here. */
    public static void install(Context context) {
    }

    public beauty.camera.param.BeautyParams getBeautyParams() {
        return params;
    }

    public beauty.camera.param.BeautyParams getParams() {
        return params;
    }

    public void setBeautyEnabled(boolean enabled) {
        beautyEnabled = enabled;
    }

    public void setCameraFacing(int facing) {
        cameraFacing = facing;
    }

    public void switchCamera(int facing, int orientation) {
        this.cameraFacing = facing;
        this.orientation = orientation;
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void initEngine() {
        running = true;
    }

    public void startBeauty() {
        running = true;
    }

    public void refreshBeauty() {
        running = true;
    }

    public void releaseEngine() {
        running = false;
    }

    public void pauseRender() {
        paused = true;
    }

    public void resumeRender() {
        paused = false;
    }

    /** The frame's texture comes back unchanged. */
    public int processTexture(int textureId, int width, int height) {
        return textureId;
    }

    /** The frame comes back unchanged: its texture, the last argument. */
    public int processFrame(byte[] data, int width, int height, int textureId) {
        return textureId;
    }

    /** Collects the engine's start settings. */
    public static class Builder {
        private int cameraFacing;
        private int renderMode;
        private int orientation;

        public Builder(Context context) {
        }

        public Builder setCameraFacing(int cameraFacing) {
            this.cameraFacing = cameraFacing;
            return this;
        }

        public Builder setRenderMode(int renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public BeautyEngine build() {
            return new BeautyEngine(this);
        }
    }
}
