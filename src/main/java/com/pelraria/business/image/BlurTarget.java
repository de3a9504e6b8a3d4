/*
 * Glide target for the blur path of ImageLoader.blurViewWithRadius: when the eighth-size bitmap
 * arrives, BlurBitmapFunc blurs it on the io scheduler and SetBackgroundAction receives it on the
 * main thread, where it becomes the view background.
 */
package com.pelraria.business.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

final class BlurTarget extends SimpleTarget<Bitmap> {

    /**
     * Full view size in px; decode and blur run at one eighth of each.
     */
    final int width;
    final int height;
    final int overlayColor;
    final int blurRadius;
    final View view;
    final Context context;

    BlurTarget(int width, int height, int overlayColor, int blurRadius, View view, Context context) {
        this.width = width;
        this.height = height;
        this.overlayColor = overlayColor;
        this.blurRadius = blurRadius;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // A null bitmap starts no work and the background stays as it was.
        if (bitmap != null) {
            Observable.just(bitmap)
                    .map(new BlurBitmapFunc(BlurTarget.this))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SetBackgroundAction(BlurTarget.this));
        }
    }

}
