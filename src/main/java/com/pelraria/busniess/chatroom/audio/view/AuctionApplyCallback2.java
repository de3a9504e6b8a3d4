/*
 * Turns the result of an auction seat application into toast feedback: a fixed success message
 * when a user entity comes back, or the server's own message on failure.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;

import com.pelraria.chatroom.callback.ResultCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;

class AuctionApplyCallback2 implements ResultCallback<UserInfoEntity>
{
    final AudioSeatsLayoutMasterAuction auction;

    AuctionApplyCallback2(AudioSeatsLayoutMasterAuction auction)
    {
        this.auction = auction;
    }

    @Override
    public void onResult(UserInfoEntity result)
    {
        UserErrorToaster.showErrorMessage("申请成功");
    }

    @Override
    public void onFail(String message)
    {
        // Null or empty failure messages are skipped, so no blank toast appears and the failure
        // then gives no visible feedback.
        if (!TextUtils.isEmpty(message))
        {
            UserErrorToaster.showErrorMessage(message);
        }
    }
}
