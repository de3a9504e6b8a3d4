package com.pelraria.busniess.family.activity;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.chatroom.callback.SimpleCallback;

/**
 * Result of saving a notice. Success sends event 116, hides loading, toasts and closes; an error
 * keeps the screen open.
 */
class FamilyChatEditNoticeCallback implements SimpleCallback {


    final FamilyChatEditNoticeActivity activity;

    FamilyChatEditNoticeCallback(FamilyChatEditNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String err) {
        // Skipped while isImmersiveEnabled() is true, including the loading dismissal.
        if (activity.isImmersiveEnabled()) {
            return;
        }
        UserErrorToaster.showErrorMessage(err);
        activity.dismissLoading();
    }

    @Override
    public void onSuccess() {
        if (activity.isImmersiveEnabled()) {
            return;
        }
        EventDispatcher.getInstance().sendEvent(116);
        activity.dismissLoading();
        UserErrorToaster.showErrorMessage("保存成功");

        activity.finish();
    }
}
