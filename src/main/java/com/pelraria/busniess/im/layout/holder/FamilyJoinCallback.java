/*
 * Shows the result of a family join request as a toast. A count of 3 shows the join-success text
 * and any other count shows the ask-for-reason text; a failure shows its message only when it is
 * not empty.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyCountCallback;
import com.xyz.qingtian.R;

class FamilyJoinCallback implements FamilyCountCallback {

    private final CustomMessageFamilyCardHolder holder;

    FamilyJoinCallback(CustomMessageFamilyCardHolder cardHolder) {
        this.holder = cardHolder;
    }

    @Override
    public void onCount(int count) {
        // Example: count 3 gives family_join_success, while count 0 or 1 gives
        // family_ask_join_reason.
        UserErrorToaster.showErrorToast(3 == count ? R.string.family_join_success : R.string.family_ask_join_reason);
    }

    @Override
    public void onCountFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            UserErrorToaster.showErrorMessage(msg);
        }
    }
}
