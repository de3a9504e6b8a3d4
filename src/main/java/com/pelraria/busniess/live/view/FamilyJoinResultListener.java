/*
 * This callback reports the outcome of a family join request as a toast from string resources. On
 * failure it shows the server's text when that text is not blank.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyCountCallback;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

class FamilyJoinResultListener implements FamilyCountCallback {
    final LiveTopTitleView  titleView;

    FamilyJoinResultListener(LiveTopTitleView view) {
        this.titleView = view;
    }

    @Override
    public void onCount(int n) {
        // A count of 3 selects family_join_success. Any other value, such as 1, selects
        // family_ask_join_reason.
        UserErrorToaster.showErrorToast(3 == n ? R.string.family_join_success : R.string.family_ask_join_reason);
    }

    @Override
    public void onCountFailed(String string) {
        if (StringUtils2.isBlank(string)) return;
        UserErrorToaster.showErrorMessage(string);
    }
}
