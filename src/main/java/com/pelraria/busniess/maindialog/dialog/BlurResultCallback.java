/*
 * Main-thread consumer of the blurred bitmap: when the view exists, the bitmap is non-null and the
 * context is still active, it loads the bitmap through Glide with 18 dp rounded corners into
 * BackgroundTarget.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.graphics.Bitmap;

import com.pelraria.business.image.GlideApp;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.business.image.transform.RoundedCornersTransform;
import com.pelraria.common.drawable.DensityUtils;

import rx.functions.Action1;

class BlurResultCallback implements Action1<Bitmap> {
    final AvatarBlurTarget target;

    BlurResultCallback(AvatarBlurTarget avatarBlurTarget) {
        this.target = avatarBlurTarget;
    }

    @Override
    public void call(Bitmap bitmap) {
        AvatarBlurTarget avatarBlurTarget = this.target;
        // A null bitmap here means BlurMapper failed.
        if (avatarBlurTarget.view != null && bitmap != null && ImageLoader.isContextActive(avatarBlurTarget.context)) {
            GlideApp.with(this.target.context).load(bitmap).transform(new RoundedCornersTransform(DensityUtils.dpIntToPx(18))).into(new BackgroundTarget(this));
        }
    }
}
