/*
 * Glide target that receives the downsampled avatar bitmap and passes it to an RxJava chain.
 * BlurMapper blurs and rescales the bitmap off the main thread, then BlurResultCallback applies
 * the result. The fields hold the sizes, colour, radius, view and context, and both of those steps
 * read them back through this object.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class AvatarBlurTarget extends SimpleTarget<Bitmap> {
    final RecommendAnchorAgainDialog dialog;
    final int width;
    final int scale;
    final int height;
    final int backgroundColor;
    final int blurRadius;
    final View view;
    final Context context;

    AvatarBlurTarget(RecommendAnchorAgainDialog recommendAnchorAgainDialog, int width, int scale, int height, int backgroundColor, int blurRadius, View view, Context context) {
        this.dialog = recommendAnchorAgainDialog;
        this.width = width;
        this.scale = scale;
        this.height = height;
        this.backgroundColor = backgroundColor;
        this.blurRadius = blurRadius;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        if (bitmap != null) {
            // The blur runs on the io scheduler and its result arrives on the main thread, where
            // BlurResultCallback touches the view. A null bitmap from Glide starts nothing.
            Observable.just(bitmap).map(new BlurMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BlurResultCallback(this));
        }
    }
}
