/*
 * Reply handler for the request sent in toggleMic. On success it shows a fixed toast, sets applied
 * to false with the matching icon, refreshes the buttons and the list, and broadcasts event 212
 * with true. A failure only shows the server message.
 */
package com.pelraria.busniess.chatroom.video.pager;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.chatroom.callback.ResultCallback;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;

class ApplySuccessCallback implements ResultCallback<UserInfoEntity> {
    final LiveApplyWaitingListPager pager;

    ApplySuccessCallback(LiveApplyWaitingListPager pager) {
        this.pager = pager;
    }

    @Override
    public void onResult(UserInfoEntity result) {
        UserErrorToaster.showErrorMessage("申请成功");
        pager.applied = false;
        pager.setApplySeatUI(false);
        pager.updateButtonVisibility();
        pager.getApplyList();
        pager.notifyApplyChanged(true);
    }

    @Override
    public void onFail(String message) {
        UserErrorToaster.showErrorMessage(message);
    }
}
