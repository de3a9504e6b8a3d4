/*
 * Receives the result of a seat application. Success shows a fixed toast and, when the container's
 * seat layout is the love layout, sets its status button to 1. Failure shows the returned error
 * text.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.chatroom.callback.ResultCallback;
import com.pelraria.toast.UserErrorToaster;

/**
 * 申请结果回调。
 */
class LoveSeatApplyCallback implements ResultCallback<UserInfoEntity> {
    final SeatOperationCallback holder;

    LoveSeatApplyCallback(SeatOperationCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(UserInfoEntity result) {
        UserErrorToaster.showErrorMessage("申请成功");
        // Other layout types get only the toast, and the instanceof check guards the cast.
        if (holder.container.seatLayout instanceof AudioSeatsLayoutLove) {
            AudioSeatsLayoutLove seatsLayoutLove = (AudioSeatsLayoutLove) holder.container.seatLayout;
            seatsLayoutLove.updateStatusButton(1);
        }
    }

    @Override
    public void onFail(String errorMessage) {
        UserErrorToaster.showErrorMessage(errorMessage);
    }
}
