/*
 * Handles the result of an apply request: success shows a fixed "application succeeded" toast and
 * ignores the returned user entity, and failure shows the message it receives unchanged.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.chatroom.callback.ResultCallback;

/**
 * 申请结果回调
 */
class ApplyCallback implements ResultCallback<UserInfoEntity> {
    private final AudioSeatsLayoutBurstLamp lamp;

    ApplyCallback(AudioSeatsLayoutBurstLamp lamp) {
        this.lamp = lamp;
    }

    @Override
    public void onResult(UserInfoEntity data) {
        UserErrorToaster.showErrorMessage("申请成功");
    }

    @Override
    public void onFail(String msg) {
        UserErrorToaster.showErrorMessage(msg);
    }
}
