/*
 * Handles the result of a sign-in from FamilyHomePageActivity. The single-message path shows an
 * error, and the paired path marks the page signed.
 */
package com.pelraria.busniess.family.activity;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyMessageCallback;
import com.xyz.qingtian.R;

class FamilyHomeSignCallback implements FamilyMessageCallback {


    final FamilyHomePageActivity activity;

    FamilyHomeSignCallback(FamilyHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(String msg1) {
        // A blank message falls back to the family_signed_fail string.
        if (!TextUtils.isEmpty(msg1)) {
            UserErrorToaster.showErrorMessage(msg1);
        } else {
            UserErrorToaster.showErrorToast(R.string.family_signed_fail);
        }
    }

    @Override
    public void onMessagePair(String msg2, String msg1) {

        // The signed state is shown first, then msg1 if it is present, and then the home data is
        // requested again to refresh the page.
        activity.showSigned();
        if (!TextUtils.isEmpty(msg1)) {
            UserErrorToaster.showErrorMessage(msg1);
        }
        activity.requestHomeData();
    }

}
