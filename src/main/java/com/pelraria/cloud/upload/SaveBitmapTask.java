/*
 * Carries the arguments of ShareInviteHelper.saveBitmap into a Runnable, so the JPEG compression
 * and file write go through ThreadPools.execute rather than running on the caller. The result
 * comes back through the callback, which is posted to the main handler.
 */
package com.pelraria.cloud.upload;

import android.content.Context;
import android.graphics.Bitmap;

class SaveBitmapTask implements Runnable {

    final ShareInviteHelper owner;
    final Bitmap bitmap;
    final Context context;
    final String folder;
    final String fileName;
    final ShareInviteHelper.ShareStepCallback callback;

    SaveBitmapTask(ShareInviteHelper owner, Bitmap bitmap, Context context, String folder, String fileName, ShareInviteHelper.ShareStepCallback callback) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.context = context;
        this.folder = folder;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.saveBitmap(bitmap, context, folder, fileName, callback);
    }
}
