/*
 * Blurs for BlurTarget's Rx chain: tints the eighth-size decoded bitmap with the overlay colour,
 * blurs it, and scales it back up eightfold for SetBackgroundAction.
 */
package com.pelraria.business.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.pelraria.common.drawable.BitmapUtils;
import com.pelraria.common.drawable.FastBlur;

import rx.functions.Func1;

class BlurBitmapFunc implements Func1<Bitmap, Bitmap> {

    final BlurTarget target;

    BlurBitmapFunc(BlurTarget target) {
        this.target = target;
    }

    @Override
    public Bitmap call(Bitmap bitmap) {
        try {
            // Sized to match the w/8 × h/8 decode, e.g. 135×240 for a 1080×1920 view, which the ×8
            // matrix below restores; a side under 8 gives 0, which createBitmap rejects, and the
            // catch then returns null.
            Bitmap overlay = Bitmap.createBitmap(target.width / 8, target.height / 8, Bitmap.Config.ARGB_8888);
            overlay.eraseColor(target.overlayColor);
            Bitmap mergeBitmap = BitmapUtils.overlayBitmap(bitmap, overlay);
            Bitmap fastBitmap = FastBlur.blur(mergeBitmap, target.blurRadius, true);
            Matrix matrix = new Matrix();
            matrix.postScale(8f, 8f);
            return Bitmap.createBitmap(fastBitmap, 0, 0, target.width / 8, target.height / 8, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }
}
