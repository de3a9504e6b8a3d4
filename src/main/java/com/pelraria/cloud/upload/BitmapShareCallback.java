/*
 * Continues an invite share after the image file save finishes. On success it shares the bitmap.
 * On failure it reports code 1 through notifyResult and shows a share-failed toast.
 */
package com.pelraria.cloud.upload;

import android.graphics.Bitmap;

import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

class BitmapShareCallback implements ShareInviteHelper.ShareStepCallback {

    final ShareInviteHelper owner;
    final Bitmap bitmap;

    BitmapShareCallback(ShareInviteHelper owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess() {
        owner.shareBitmap(bitmap);
    }

    @Override
    public void onFailed() {
        owner.notifyResult(1);
        UserErrorToaster.showErrorToast(R.string.share_fail);
    }
}
