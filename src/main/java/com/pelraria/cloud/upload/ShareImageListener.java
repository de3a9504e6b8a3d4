/*
 * Hands the downloaded thumbnail to ShareHelper.shareBytes as square-cropped bytes, in a format
 * chosen from the image path, or hands over the icon bytes on failure. Each result shares only
 * while loadingImage is set, and then clears the flag.
 */
package com.pelraria.cloud.upload;

import android.graphics.Bitmap;

import com.pelraria.business.image.BitmapCallback;
import com.pelraria.common.drawable.BitmapUtils;

/**
 * 分享图片回调
 */

class ShareImageListener implements BitmapCallback {

    final ShareImageTask owner;

    ShareImageListener(ShareImageTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed() {
        if (owner.owner.loadingImage) {
            owner.owner.shareBytes(owner.owner.iconBytes);
        }
        owner.owner.loadingImage = false;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        if (owner.owner.loadingImage) {
            byte[] icon = BitmapUtils.cropToSquareBytes(bitmap, BitmapUtils.getCompressFormat(owner.imagePath));
            owner.owner.shareBytes(icon);
        }
        owner.owner.loadingImage = false;
    }
}
