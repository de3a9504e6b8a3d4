package beauty.camera.capture;

import android.graphics.Bitmap;

/** Stand-in for the beauty render engine (CameraCapture): where a captured picture goes. */
public class CameraCapture {

    /** Receives a captured picture. */
    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }
}
