/*
 * Receives the result of ShareHelper's image load and calls doShare with the bitmap, or with null
 * on failure so that doShare picks a fallback. Both paths share only while
 * ShareHelper.imageLoading is set, then clear it, so a result arriving after the first is ignored.
 */
package com.pelraria.business.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.pelraria.business.image.BitmapCallback;

final class ShareImageCallback implements BitmapCallback {
    final Context context;
    final ShareContent content;
    final String platform;

    ShareImageCallback(Context context, ShareContent shareContent, String platform) {
        this.context = context;
        this.content = shareContent;
        this.platform = platform;
    }

    @Override
    public void onFailed() {
        if (ShareHelper.imageLoading) {
            ShareHelper.doShare(this.context, this.content, this.platform, null);
        }
        ShareHelper.imageLoading = false;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        if (ShareHelper.imageLoading) {
            ShareHelper.doShare(this.context, this.content, this.platform, bitmap);
        }
        ShareHelper.imageLoading = false;
    }
}
