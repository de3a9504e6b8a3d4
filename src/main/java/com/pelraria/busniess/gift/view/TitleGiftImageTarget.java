/*
 * Glide target that receives the downloaded background file for a title tag. It decodes the file
 * at the device density and sets the result as the tag text's background through the view's
 * nine-patch-aware conversion.
 */
package com.pelraria.busniess.gift.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

class TitleGiftImageTarget extends SimpleTarget<File> {

    private final TitleGiftView view;

    TitleGiftImageTarget(TitleGiftView view) {
        this.view = view;
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        BitmapFactory.Options action = new BitmapFactory.Options();
        // The file is treated as drawn for 480 dpi and scaled to the screen density; for example,
        // a 96 px wide image becomes 64 px on a 320 dpi screen.
        action.inDensity = 480;
        action.inScreenDensity = this.view.getResources().getDisplayMetrics().densityDpi;
        action.inTargetDensity = this.view.getResources().getDisplayMetrics().densityDpi;
        Bitmap bitmap = BitmapFactory.decodeFile(resource.getPath(), action);
        // 文件无法解码时不设置背景
        if (bitmap == null) {
            return;
        }
        Drawable drawable = this.view.bitmapToDrawable(bitmap);
        this.view.effectText.setBackground(drawable);
    }
}
