/*
 * Finishes a confirmed block or unblock after the missing accId has been looked up by invite code.
 * Success stores the accId on the activity's ChatInfo and resumes through setBlack. Failure hides
 * the loading and shows an add or remove error toast.
 */
package com.pelraria.busniess.im.friendsetting;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

class AccIdBlackCallback implements RequestCallback<String> {
    final BlackDialogListener parentListener;

    AccIdBlackCallback(BlackDialogListener listener) {
        this.parentListener = listener;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        parentListener.activity.hideLoading();
        UserErrorToaster.showErrorToast(parentListener.isAdd ?
                R.string.im_setting_addblack_error : R.string.im_setting_removeblack_error);
    }

    @Override
    public void onSuccess(String accIdValue) {
        // Stored first so later calls that read chatInfo.getAccId() skip the lookup.
        parentListener.activity.chatInfo.setAccId(accIdValue);
        BlackDialogListener listener = this.parentListener;
        listener.activity.setBlack(listener.isAdd);
    }
}
