/*
 * Finishes the notice editing flow after a save request. Success closes the screen, shows a toast
 * and copies the new notice into the shared LiveInfo; failure hides loading and shows the server
 * message.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.chatroom.callback.SimpleCallback;
import com.pelraria.toast.UserErrorToaster;

class FamilyNoticeSaveCallback implements SimpleCallback {

    final EditFamilyNoticeSubmitListener owner;
    final String notice;

    FamilyNoticeSaveCallback(EditFamilyNoticeSubmitListener owner, String notice) {
        this.owner = owner;
        this.notice = notice;
    }

    @Override
    public void onSuccess() {
        // Only success is skipped when isFinishingOrDestroyed() is true; onError always runs.
        if (owner.activity.isFinishingOrDestroyed()) {
            return;
        }
        // The screen is finished before the LiveInfo update, which needs only the notice held in
        // this callback.
        owner.activity.finish();
        UserErrorToaster.showErrorMessage("修改成功");
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo != null) {
            liveInfo.setNotice(notice);
        }
    }

    @Override
    public void onError(String msg) {
        owner.activity.dismissLoading();
        UserErrorToaster.showErrorMessage(msg);
    }
}
