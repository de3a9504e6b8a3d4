/*
 * Reply handler for onRefuse. On success it removes the user's row from applyUsers, redraws the
 * adapter, then has the pager send the rejection message. A failure only shows the server message
 * and keeps the row.
 */
package com.pelraria.busniess.chatroom.video.pager;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.chatroom.callback.ResultCallback;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;

class RejectApplyCallback implements ResultCallback<Boolean> {
    final LiveApplyWaitingListPager pager;
    final UserInfoEntity entity;

    RejectApplyCallback(LiveApplyWaitingListPager pager, UserInfoEntity entity) {
        this.pager = pager;
        this.entity = entity;
    }

    @Override
    public void onResult(Boolean result) {
        pager.applyUsers.remove(entity);
        pager.adapter.notifyDataSetChanged();
        pager.sendRejectMessage(entity);
    }

    @Override
    public void onFail(String message) {
        UserErrorToaster.showErrorMessage(message);
    }
}
