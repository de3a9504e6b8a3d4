/*
 * Posted to the main handler by ShareHelper. It requests the share image at 60 by 60 with the
 * application context and reports the result to a ShareImageListener.
 */
package com.pelraria.cloud.upload;

import android.content.Context;

import com.pelraria.business.image.ImageLoader;

/**
 * 分享图片
 */

class ShareImageTask implements Runnable {

    final ShareHelper owner;
    final Context context;
    final String imagePath;

    ShareImageTask(ShareHelper owner, Context context, String imagePath) {
        this.owner = owner;
        this.context = context;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        ImageLoader.loadBitmapSized(context.getApplicationContext(), imagePath, 60, 60, new ShareImageListener(this));

    }
}
