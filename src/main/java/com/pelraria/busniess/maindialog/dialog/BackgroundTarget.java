/*
 * Last Glide target of the blurred-background chain: it sets the rounded, blurred drawable as the
 * background of the view held by the AvatarBlurTarget that started the chain.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class BackgroundTarget extends SimpleTarget<Drawable> {
    final BlurResultCallback owner;

    BackgroundTarget(BlurResultCallback blurResultCallback) {
        this.owner = blurResultCallback;
    }

    @Override
    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
        this.owner.target.view.setBackground(drawable);
    }
}
