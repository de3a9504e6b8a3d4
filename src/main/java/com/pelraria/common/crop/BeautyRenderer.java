/*
 * Links a GLSurfaceView to a processing callback. setInputBitmap stores the picture, writes it to
 * the cache file and marks the texture dirty. The next onDrawFrame on the GL thread uploads it,
 * and every frame after that passes the texture id and image size to the callback. The constructor
 * sets the static resourceDir, so the file path is shared by all instances and follows the last
 * one built. resume and release forward the lifecycle to the view.
 */
package com.pelraria.common.crop;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL renderer of the crop screen's beauty tabs: uploads the input picture as a texture, lets the
 * callback process each frame, and keeps the picture as a file (resourceDir/resourceName) for
 * BeautyProcessor.process.
 */
public class BeautyRenderer implements GLSurfaceView.Renderer {

    /** Hooks of the render thread. */
    public interface CoinCountCallback {
        int onDrawFrame(int textureId, int width, int height);

        void onSurfaceChanged(int width, int height);

        void onSurfaceDestroyed();

        void onSurfaceCreated();
    }

    /**
     * Static, and reset by each constructor to the context's cache directory.
     */
    public static String resourceDir = "";
    public static String resourceName = "crop_beauty_input.png";

    private final GLSurfaceView surfaceView;
    private final CoinCountCallback callback;
    private Bitmap inputBitmap;
    private boolean textureDirty;
    private int textureId;
    private int imageWidth;
    private int imageHeight;

    public BeautyRenderer(GLSurfaceView surfaceView, CoinCountCallback callback) {
        this.surfaceView = surfaceView;
        this.callback = callback;
        // Must run before setInputBitmap, which builds the file path from it.
        resourceDir = surfaceView.getContext().getCacheDir().getPath();
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /** The picture to process: kept as a file for the processor and drawn on the next frame. */
    public void setInputBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        inputBitmap = bitmap;
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        // The file is written on the caller's thread before the render is requested.
        BitmapUtils.saveBitmap(bitmap, new File(resourceDir, resourceName).getPath());
        // The upload waits for onDrawFrame because GL calls have to run on the GL thread.
        textureDirty = true;
        surfaceView.requestRender();
    }

    public void resume() {
        surfaceView.onResume();
    }

    public void release() {
        // Queued before onPause, so the callback's teardown runs on the GL thread.
        surfaceView.queueEvent(callback::onSurfaceDestroyed);
        surfaceView.onPause();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new surface brings a new GL context, so a kept bitmap is marked for upload again.
        textureDirty = inputBitmap != null;
        callback.onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        callback.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (textureDirty && inputBitmap != null) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            textureId = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, inputBitmap, 0);
            textureDirty = false;
        }
        // Until the first upload textureId is 0, so the callback is not asked to draw.
        if (textureId != 0) {
            callback.onDrawFrame(textureId, imageWidth, imageHeight);
        }
    }
}
