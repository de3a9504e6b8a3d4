/*
 * Receives the accId looked up by invite code during the first profile load, stores it on ChatInfo
 * and re-enters loadAccId; failure hides the loading and shows a network error toast.
 */
package com.pelraria.busniess.im.friendsetting;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

class AccIdLoadCallback implements RequestCallback<String> {
    final FriendSettingActivity activity;

    AccIdLoadCallback(FriendSettingActivity friendSettingActivity) {
        this.activity = friendSettingActivity;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.hideLoading();
        UserErrorToaster.showErrorToast(R.string.common_net_error);
    }

    @Override
    public void onSuccess(String accIdValue) {
        activity.chatInfo.setAccId(accIdValue);
        // With a non-empty accId now stored, this second pass takes the profile-fetch branch.
        activity.loadAccId();
    }
}
