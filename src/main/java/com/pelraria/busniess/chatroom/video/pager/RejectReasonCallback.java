/*
 * Bridges SeatModeDialog to onAgree. It holds the entity taken from the row until the user picks a
 * mode, then passes that mode string to approveUserApply as the reason.
 */
package com.pelraria.busniess.chatroom.video.pager;

import com.pelraria.busniess.chatroom.dialog.SeatModeDialog;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;

class RejectReasonCallback implements SeatModeDialog.OnSeatModeSelectedListener {
    final LiveApplyWaitingListPager pager;
    final UserInfoEntity entity;

    RejectReasonCallback(LiveApplyWaitingListPager pager, UserInfoEntity entity) {
        this.pager = pager;
        this.entity = entity;
    }

    @Override
    public void onSelected(String mode) {
        pager.approveUserApply(entity, mode);
    }
}
