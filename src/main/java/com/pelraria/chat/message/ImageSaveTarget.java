/*
 * Glide target that receives the downloaded file for an image URL and reports the outcome to
 * MediaSaver's listeners under that URL key. When showToast is set, it also shows a failure toast
 * or copies the file into the album.
 */
package com.pelraria.chat.message;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelraria.toast.UserErrorToaster;

import java.io.File;

class ImageSaveTarget extends SimpleTarget<File> {
    final MediaSaver saver;
    final String key;
    final boolean showToast;
    final Activity activity;

    ImageSaveTarget(MediaSaver saver, String key, boolean showToast, Activity activity) {
        this.saver = saver;
        this.key = key;
        this.showToast = showToast;
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        // A null file or empty path is handled exactly like onLoadFailed: listeners hear a failure
        // and the toast depends on showToast.
        if (resource == null || TextUtils.isEmpty(resource.getAbsolutePath())) {
            saver.notifySaveFailed(key);
            if (showToast) {
                UserErrorToaster.showErrorMessage("保存失败");
            }
            return;
        }
        saver.notifySaveSucceeded(key, resource.getAbsolutePath());
        if (showToast) {
            // key is the image URL, which saveToAlbum uses only to derive the saved file name. The
            // album copy runs only when showToast is true.
            saver.saveToAlbum(activity, key, resource);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        saver.notifySaveFailed(key);
        if (showToast) {
            UserErrorToaster.showErrorMessage("保存失败");
        }
    }
}
