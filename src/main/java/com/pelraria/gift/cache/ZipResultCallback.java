/*
 * Adapts the string result of GiftDownloadTask to GiftZipUtils.Listener. A null or empty path
 * calls onFailure, any other path calls onSuccess with the stored big-gift flag, and a null
 * listener ignores the result.
 */
package com.pelraria.gift.cache;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;

final class ZipResultCallback implements CompleteCallback<String> {
    final GiftZipUtils.Listener callback;
    final boolean fromBigGift;

    ZipResultCallback(GiftZipUtils.Listener listener, boolean isBig) {
        this.callback = listener;
        this.fromBigGift = isBig;
    }

    @Override
    public void onComplete(String result) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(result)) {
            callback.onFailure();
        } else {
            callback.onSuccess(result, this.fromBigGift);
        }
    }
}
