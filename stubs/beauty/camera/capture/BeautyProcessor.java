package beauty.camera.capture;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Stand-in for the beauty render engine (BeautyProcessor, camera capture): takes a picture of the frame being drawn. */
public class BeautyProcessor {

    /** Reads the w x h pixels of the current GL frame into a bitmap, on the GL thread. */
    public static void captureFrame(int textureId, float[] texMatrix, float[] mvpMatrix, int width, int height,
                                    CameraCapture.BitmapCallback callback, boolean mirror) {
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        pixels.rewind();
        bitmap.copyPixelsFromBuffer(pixels);
        callback.onBitmap(bitmap);
    }
}
