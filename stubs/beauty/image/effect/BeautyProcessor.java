package beauty.image.effect;

import android.graphics.Bitmap;

/** Stand-in for the beauty render engine (BeautyProcessor, image effect): where a processed picture goes. */
public class BeautyProcessor {

    /** Receives a processed picture. */
    public interface CoinCountCallback {
        void onBitmapReady(Bitmap bitmap);
    }
}
