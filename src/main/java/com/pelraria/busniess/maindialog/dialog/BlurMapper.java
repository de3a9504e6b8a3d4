/*
 * Rx map step, run on the io scheduler, that turns the downsampled avatar into the blurred
 * background bitmap and returns null on any failure so the callback skips it.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.pelraria.common.drawable.BitmapUtils;
import com.pelraria.common.drawable.FastBlur;

import rx.functions.Func1;

class BlurMapper implements Func1<Bitmap, Bitmap> {
    final AvatarBlurTarget target;

    BlurMapper(AvatarBlurTarget avatarBlurTarget) {
        this.target = avatarBlurTarget;
    }

    @Override
    public Bitmap call(Bitmap bitmap) {
        try {
            // Backdrop at the downsampled size, using integer division. For example, 1029×909 px
            // with scale 16 gives 64×56, and a scale of zero throws here and ends in null.
            Bitmap background = Bitmap.createBitmap(this.target.width / this.target.scale, this.target.height / this.target.scale, Bitmap.Config.ARGB_8888);
            background.eraseColor(this.target.backgroundColor);
            Bitmap blurred = FastBlur.blur(BitmapUtils.overlayBitmap(bitmap, background), this.target.blurRadius, true);
            Matrix matrix = new Matrix();
            // Scaling by scale brings the region back to about full size, so 64×56 becomes
            // 1024×896.
            matrix.postScale(this.target.scale, this.target.scale);
            return Bitmap.createBitmap(blurred, 0, 0, this.target.width / this.target.scale, this.target.height / this.target.scale, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
            return null;
        }
    }
}
