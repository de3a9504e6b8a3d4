/*
 * Receives the claim result for a GuideGiftDialog. On success it dismisses the dialog. The result,
 * success or failure, reaches the dialog's claim listener only for claim type "1".
 */
package com.pelraria.guide.dialog;

import android.text.TextUtils;

import com.pelraria.guide.callback.ClaimCallback;

class GiftClaimListener implements ClaimCallback {

    final GuideGiftDialog dialog;
    final String claimType;

    GiftClaimListener(GuideGiftDialog dialog, String claimType) {
        this.dialog = dialog;
        this.claimType = claimType;
    }

    @Override
    public void onResult(boolean b) {
        if (b) {
            dialog.dismiss();
        }
        if (TextUtils.equals("1", claimType)) {
            if (dialog.claimListener != null) {
                dialog.claimListener.onResult(b);
            }
        }
    }
}
