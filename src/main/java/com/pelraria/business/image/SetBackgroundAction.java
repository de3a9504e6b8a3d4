/*
 * Last step of the blur chain, run on the main thread: sets the blurred bitmap as the view
 * background, with the target's context resources supplying the density.
 */
package com.pelraria.business.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import rx.functions.Action1;

class SetBackgroundAction implements Action1<Bitmap> {

    final BlurTarget target;

    SetBackgroundAction(BlurTarget target) {
        this.target = target;
    }

    @Override
    public void call(Bitmap bitmap) {
        // A null from BlurBitmapFunc leaves the background unchanged.
        if (target.view != null && bitmap != null) {
            BitmapDrawable dr = new BitmapDrawable(target.context.getResources(), bitmap);
            target.view.setBackground(dr);
        }
    }
}
