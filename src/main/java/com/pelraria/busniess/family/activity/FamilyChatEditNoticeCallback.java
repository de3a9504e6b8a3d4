/*
 * Receives the outcome of a notice save for FamilyChatEditNoticeActivity. Failure shows the error
 * text and closes the loading dialog. Success sends event 116, closes the loading dialog, shows a
 * fixed success message and finishes the activity.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.chatroom.callback.SimpleCallback;

class FamilyChatEditNoticeCallback implements SimpleCallback {


    final FamilyChatEditNoticeActivity activity;

    FamilyChatEditNoticeCallback(FamilyChatEditNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String err) {
        // Skipped while isFinishingOrDestroyed() is true, including the loading dismissal.
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        UserErrorToaster.showErrorMessage(err);
        activity.dismissLoading();
    }

    @Override
    public void onSuccess() {
        // Success is guarded too, so a closing screen sends no event.
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        EventDispatcher.getInstance().sendEvent(116);
        activity.dismissLoading();
        UserErrorToaster.showErrorMessage("保存成功");

        activity.finish();
    }
}
