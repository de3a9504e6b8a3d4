package beauty.sdk.process;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Stand-in for the beauty render engine (BeautyProcessor, image): applies a filter to a picture file; here the picture comes back unchanged. */
public class BeautyProcessor {

    /** Hands the picture resourceDir/resourceName, at most width x height, to the callback as it is. */
    public static void process(int filterIndex, String resourceDir, String resourceName, int width, int height,
                               beauty.image.effect.BeautyProcessor.CoinCountCallback callback, boolean recycle) {
        Bitmap bitmap = BitmapFactory.decodeFile(new File(resourceDir, resourceName).getPath());
        if (bitmap != null && (bitmap.getWidth() > width || bitmap.getHeight() > height) && width > 0 && height > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        if (callback != null && bitmap != null) {
            callback.onBitmapReady(bitmap);
        }
    }
}
