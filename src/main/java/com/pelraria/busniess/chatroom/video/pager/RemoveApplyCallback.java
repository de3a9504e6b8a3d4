/*
 * Reply handler for the review request sent in approveUserApply. Success removes the entity from
 * applyUsers and redraws the adapter; failure shows the server message and leaves the row in
 * place.
 */
package com.pelraria.busniess.chatroom.video.pager;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.chatroom.callback.ResultCallback;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;

class RemoveApplyCallback implements ResultCallback<Boolean> {
    final LiveApplyWaitingListPager pager;
    final UserInfoEntity entity;

    RemoveApplyCallback(LiveApplyWaitingListPager pager, UserInfoEntity entity) {
        this.pager = pager;
        this.entity = entity;
    }

    @Override
    public void onResult(Boolean result) {
        // List.remove matches by equals, so if a reload has replaced the rows with no matching
        // entity, nothing changes.
        pager.applyUsers.remove(entity);
        pager.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String message) {
        UserErrorToaster.showErrorMessage(message);
    }
}
