/*
 * A Glide listener that resizes the image view once the picture is decoded, fitting it to a 132 dp
 * box with its aspect ratio kept and centring it in its RelativeLayout parent. Both callbacks
 * return false, so Glide still handles failure and sets the drawable itself.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

class ImageSizeRequestListener implements RequestListener<Drawable> {
    final CustomMessageImageHolder holder;

    ImageSizeRequestListener(CustomMessageImageHolder customMessageImageHolder) {
        this.holder = customMessageImageHolder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // A null drawable gets the default face as the view's background.
        if (drawable == null) {
            this.holder.contentImage.setBackgroundResource(R.drawable.default_face);
            return false;
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // A zero or negative intrinsic size leaves the layout unchanged, which also avoids
        // dividing by zero.
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            float f = (float) intrinsicWidth / intrinsicHeight;
            // The test uses integer division, so any image at least as wide as it is tall counts
            // as wide. For example, 264x132 gives width 132 dp and height 132/2 = 66 dp, while a
            // 100x200 portrait gives width 132*0.5 = 66 dp and height 132 dp.
            int dpIntToPx = intrinsicWidth / intrinsicHeight >= 1 ? DensityUtils.dpIntToPx(132) : (int) (DensityUtils.dpIntToPx(132) * f);
            int dpIntToPx2 = intrinsicWidth / intrinsicHeight >= 1 ? (int) (DensityUtils.dpIntToPx(132) / f) : DensityUtils.dpIntToPx(132);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpIntToPx, dpIntToPx2);
            // The new LayoutParams replace any earlier rules or margins on the image view.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.holder.contentImage.setLayoutParams(layoutParams);
            return false;
        }
        return false;
    }
}
