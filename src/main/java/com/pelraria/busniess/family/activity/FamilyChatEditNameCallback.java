/*
 * Receives the outcome of a name save for FamilyChatEditNameActivity. Failure shows the error text
 * and closes the loading dialog. Success syncs the live title for audio rooms, sends event 116,
 * closes the loading dialog, shows a fixed success message and finishes the activity.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.chatroom.callback.SimpleCallback;

class FamilyChatEditNameCallback implements SimpleCallback {


    final FamilyChatEditNameActivity activity;

    FamilyChatEditNameCallback(FamilyChatEditNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String err) {
        // While isFinishingOrDestroyed() is true nothing runs, not even dismissing the loading dialog.
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        UserErrorToaster.showErrorMessage(err);
        activity.dismissLoading();

    }

    @Override
    public void onSuccess() {
        // The same finishing check guards success, so no event or title change happens for a
        // screen that is already closing.
        if (activity.isFinishingOrDestroyed()) {
            return;
        }

        // For audio rooms the title held in activity.roomInfo is copied into the shared
        // ChatRoomState LiveInfo; with no LiveInfo this step is skipped.
        if (activity.audioRoom) {
            LiveInfo liveInfo = com.pelraria.b.m.callbacks.ChatRoomState.getInstance().getLiveInfo();
            if (liveInfo != null) {
                liveInfo.setTitle(activity.roomInfo.getTitle());
            }
        }

        EventDispatcher.getInstance().sendEvent(116);
        activity.dismissLoading();
        UserErrorToaster.showErrorMessage("保存成功");

        activity.finish();
    }
}
