/*
 * Reply handler for requestApply and the reverse of ApplySuccessCallback. It sets applied to true,
 * switches the icon and broadcasts 212 with false.
 */
package com.pelraria.busniess.chatroom.video.pager;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.chatroom.callback.ResultCallback;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;

class CancelApplyCallback implements ResultCallback<UserInfoEntity> {
    final LiveApplyWaitingListPager pager;

    CancelApplyCallback(LiveApplyWaitingListPager pager) {
        this.pager = pager;
    }

    @Override
    public void onResult(UserInfoEntity result) {
        pager.applied = true;
        // Clearing the cursor makes the next fetch a first page, so ApplyListCallback replaces the
        // rows instead of appending to them.
        pager.cursor = "";
        pager.setApplySeatUI(true);
        pager.updateButtonVisibility();
        pager.getApplyList();
        pager.notifyApplyChanged(false);
    }

    @Override
    public void onFail(String message) {
        UserErrorToaster.showErrorMessage(message);
    }
}
