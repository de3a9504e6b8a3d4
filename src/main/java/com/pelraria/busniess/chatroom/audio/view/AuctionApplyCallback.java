/*
 * Turns the result of the relation-auction apply request into a toast: a fixed success text when a
 * UserInfoEntity arrives, the failure message otherwise.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.chatroom.callback.ResultCallback;

/**
 * AuctionApplyCallback —— AudioSeatsLayoutRelationAuction 申请请求的 ResultCallback<UserInfoEntity>。
 */
class AuctionApplyCallback implements ResultCallback<UserInfoEntity> {

    final AudioSeatsLayoutRelationAuction auction;

    AuctionApplyCallback(AudioSeatsLayoutRelationAuction auction) {
        this.auction = auction;
    }

    @Override
    public void onResult(UserInfoEntity entity) {
        UserErrorToaster.showErrorMessage("申请成功");
    }

    @Override
    public void onFail(String msg) {
        // The failure text is shown exactly as it was passed in.
        UserErrorToaster.showErrorMessage(msg);
    }
}
