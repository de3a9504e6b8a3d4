/*
 * Handles the result of a love-seat application. Success shows a toast, sets applyStatus to 1, and
 * swaps the status button to the already-applied icon. Failure shows the server tip. Both paths
 * dismiss loading.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.chatroom.callback.ResultCallback;
import com.xyz.qingtian.R;

class LoveApplyCallback implements ResultCallback<UserInfoEntity> {
    final AudioSeatsLayoutLove layout;

    LoveApplyCallback(AudioSeatsLayoutLove love) {
        this.layout = love;
    }

    @Override
    public void onResult(UserInfoEntity data) {
        UserErrorToaster.showErrorMessage("申请成功");
        layout.applyStatus = 1;
        layout.statusButton.setImageResource(R.drawable.ic_audio_love_already_apply);
        layout.dismissLoading();
    }

    @Override
    public void onFail(String tip) {
        UserErrorToaster.showErrorMessage(tip);
        layout.dismissLoading();
    }
}
